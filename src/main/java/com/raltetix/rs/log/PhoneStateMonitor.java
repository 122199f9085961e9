/*
 * Relays telephony callbacks into the owning SystemInfo. Signal strength and service state are
 * stored on it, and each triggers SystemInfo.updatePhoneState. Call state triggers a refresh only
 * on CDMA. Every callback is first logged through RemoteLog.
 */
package com.raltetix.rs.log;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.raltetix.rs.util.RemoteLog;

final class PhoneStateMonitor extends PhoneStateListener {

    final SystemInfo owner;

    PhoneStateMonitor(SystemInfo systemInfo) {
        owner = systemInfo;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        RemoteLog.debug("SystemInfo", "onSignalStrengthsChanged signalStrength=" + signalStrength);
        owner.signalData.setSignalStrength(signalStrength);
        SystemInfo.updatePhoneState(owner);
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        RemoteLog.debug( "SystemInfo", "onServiceStateChanged state=" + serviceState.getState());
        owner.serviceState = serviceState;
        SystemInfo.updatePhoneState(owner);
    }
    @Override
    public final void onCallStateChanged(int type, String str) {
        RemoteLog.debug( "SystemInfo",  "onCallStateChanged state=" + type);
        owner.callState = type;
        // The call state is stored in every case, but only a CDMA phone refreshes at once;
        // otherwise the next signal or service change picks it up.
        if (owner.isCdma()) {
            SystemInfo.updatePhoneState(owner);
        }
    }
    @Override
    public final void onDataConnectionStateChanged(int state, int networkType) {
        RemoteLog.debug( "SystemInfo",  "onDataConnectionStateChanged: state=" + state + " type=" + networkType);
        // A negative state clears the stored signal strength without a refresh.
        if (state < 0) {
            owner.signalData.setSignalStrength(null);
        }
    }

    @Override
    public final void onDataActivity(int direction) {
        // Logged only; no state changes.
        RemoteLog.debug("SystemInfo", "onDataActivity: direction=" + direction);
    }
}
