package com.raltetix.reflect;

import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

/**
 * The last signal strength the phone-state listener reported, and the readings of it that
 * SystemInfo shows. The levels are those of SignalStrength.getLevel(); five-bar devices add
 * levelFully.
 */
public final class SignalStrengthHelper {

	public static final SignalStrengthHelper INSTANCE = new SignalStrengthHelper();

	public static final int levelPoor = 1;
	public static final int levelModerate = 2;
	public static final int levelGood = 3;
	public static final int levelGreat = 4;
	public static final int levelFully = 5;

	private SignalStrength signalStrength;

	public void setSignalStrength(SignalStrength signalStrength) {
		this.signalStrength = signalStrength;
	}

	public SignalStrength getSignalStrength() {
		return signalStrength;
	}

	public boolean hasNoSignal() {
		return signalStrength == null;
	}

	public boolean isGsm() {
		return signalStrength.isGsm();
	}

	public int getLevel() {
		return signalStrength.getLevel();
	}

	public int getGsmSignalStrength() {
		return signalStrength.getGsmSignalStrength();
	}

	/**
	 * dBm of the first cell that reports one, or Integer.MAX_VALUE.
	 */
	public int getDbm() {
		for (android.telephony.CellSignalStrength cell : signalStrength.getCellSignalStrengths()) {
			return cell.getDbm();
		}
		return Integer.MAX_VALUE;
	}

	public int getLteRsrp() {
		CellSignalStrengthLte lte = getLte();
		return lte == null ? Integer.MAX_VALUE : lte.getRsrp();
	}

	public int getLteRssnr() {
		CellSignalStrengthLte lte = getLte();
		return lte == null ? Integer.MAX_VALUE : lte.getRssnr();
	}

	private CellSignalStrengthLte getLte() {
		List<CellSignalStrengthLte> cells = signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
		return cells.isEmpty() ? null : cells.get(0);
	}
}
