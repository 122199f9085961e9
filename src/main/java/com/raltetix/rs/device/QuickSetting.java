/*
 * Acts as a remote-control codec for device settings, taking numeric codes from the protocol peer
 * and mapping each one to a platform action. setCode opens a system page, testFlag writes one
 * setting and readSetting reads one back. getBlock packs a whole group of readSetting results into
 * bytes, and getPayload, getHeader and sendText exchange locale data. The constructor registers
 * two broadcast receivers that reset removes again, and withContext hands out one static instance.
 * Many settings are reached through ReflectionHelper2 using names that StringCipher decrypts at
 * run time, and nearly every failure is caught so that a single bad setting cannot abort a
 * request.
 */
package com.raltetix.rs.device;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;

import com.raltetix.commons.reflect.ReflectionHelper2;
import com.raltetix.reflect.ActivityManagerHelper;
import com.raltetix.reflect.BluetoothHelper;
import com.raltetix.reflect.ConnectivityHelper;
import com.raltetix.reflect.KeyStoreHelper;
import com.raltetix.reflect.WindowManagerHelper;
import com.raltetix.rs.control.ProtocolCodec;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.StringCipher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;

public final class QuickSetting implements ProtocolCodec {
	public static int protocolVersion = 2;
	/**
	 * Shared by every caller of withContext; once set, it is never cleared in this class, not even
	 * by reset.
	 */
	private static ProtocolCodec instance;
	private final String TAG = "QuickSetting";
	Context context;
	private BluetoothHelper bluetoothHelper;
	private WifiManager wifiManager;
	private AudioManager audioManager;
	/**
	 * Raw map whose keys are boxed Short values, so a lookup must pass a short; an int key would
	 * box to Integer and never match.
	 */
	private HashMap settingCodes;
	/**
	 * Index 0 is null, which makes testFlag(380, 0) write a null format, and readSetting(380)
	 * reports 0 for a null or empty format; indexes 1 to 3 are the explicit patterns.
	 */
	private String[] dateFormats = { null, "MM-dd-yyyy", "dd-MM-yyyy",
			"yyyy-MM-dd" };
	/**
	 * Filled at construction only when the window manager is available, refreshed by
	 * readSetting(400), and changed in place by testFlag(400) before it is written back.
	 */
	private float[] animationScales;

	/**
	 * Screen timeouts in milliseconds, chosen by index: 0 is 15000 and 4 is 600000; testFlag(410)
	 * writes the entry at the given index and readSetting(410) returns the index of the stored
	 * value.
	 */
	private int timeoutsMillis[] = { 15 * 1000, 30 * 1000, 60 * 1000,
			120 * 1000, 600 * 1000 };

	/**
	 * Both receivers take this instance, are registered in the constructor and are unregistered in
	 * reset.
	 */
	private BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(
			this);
	private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

	/**
	 * Each construction registers both receivers on the given context, so any extra instance
	 * created outside withContext adds another pair of registrations.
	 */
	public QuickSetting(Context context) {
		this.context = context;
		bluetoothHelper = new BluetoothHelper();

		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Hands the connectivity service to the shared ConnectivityHelper singleton, which cases
		// 300 of testFlag and readSetting later use.
		ConnectivityHelper.INSTANCE
				.setConnectivityManager((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE));
		// When the window manager is unavailable the scales stay null, and testFlag(400) then
		// returns false until readSetting(400) manages to load them.
		if (!WindowManagerHelper.isWindowManagerUnavailable()) {
			animationScales = getAnimationScales();
		}
		this.context.registerReceiver(bluetoothReceiver, new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED));
		this.context.registerReceiver(localeReceiver, new IntentFilter(
				Intent.ACTION_LOCALE_CHANGED));

		// Runs last, after the receivers are registered; getBlock returns null for every group
		// until this map exists.
		initSettingCodes();
	}

	// group code -> status codes reported together in one block
	private void initSettingCodes() {
		// Status codes are the same decimal numbers that testFlag and readSetting switch on, for
		// example 0x0064 is 100 and 0x00A0 is 160.
		settingCodes = new HashMap();
		settingCodes.put((short) 0x0001, new Short[] { 0x0064, 0x006E, 0x0078,
				0x0082, 0x008C, 0x0096 });
		settingCodes.put((short) 0x0003, new Short[] { 0x00A0, 0x00AA, 0x00B4,
				0x00BE, 0x00C8, 0x00D2 });
		settingCodes.put((short) 0x0004, new Short[] { 0x0186, 0x0190, 0x019A });
		// Group 5 is groups 3 and 4 joined in order, so one request returns 9 entries.
		settingCodes.put((short) 0x0005, new Short[] { 0x00A0, 0x00AA, 0x00B4,
				0x00BE, 0x00C8, 0x00D2, 0x0186, 0x0190, 0x019A });
		settingCodes.put((short) 0x0006, new Short[] { 0x00DC, 0x00E6, 0x00F0,
				0x00FA, 0x0104 });
		settingCodes.put((short) 0x0007, new Short[] { 0x010E, 0x0118, 0x0122 });
		settingCodes.put((short) 0x0008, new Short[] { 0x012C, 0x0136 });
		settingCodes.put((short) 0x0009, new Short[] { 0x0140, 0x014A });
		// 0x0154 is 340, which has no readSetting case, so its state byte is always 0xFF.
		settingCodes.put((short) 0x000B, new Short[] { 0x0154 });
		settingCodes.put((short) 0x000C, new Short[] { 0x01F5 });
		settingCodes.put((short) 0x000D, new Short[] { 0x01F7 });
		settingCodes.put((short) 0x000F, new Short[] { 0x015E, 0x0168, 0x0172,
				0x017C });
	}

	@Override
	public ProtocolCodec withContext(Context context) {
		// Returns the existing instance when there is one, ignoring the new context, so only the
		// first caller's context is ever used.
		if (instance == null) {
			instance = new QuickSetting(context);
		}
		return instance;
	}

	@Override
	public void setCodeWithText(short code, String text) {
	}

	@Override
	public void setCode(short code) {
		// A null context makes the call a silent no-op and not an exception.
		if (context == null)
			return;

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// A lookup key becomes the intent action and is tried first; if starting it throws, the
		// same intent, with its action still set to the key, falls through to the explicit
		// component path.
		String lookupKey = getPageLookupKey(code);
		if (lookupKey != null) {
			intent.setAction(lookupKey);
			try {
				context.getApplicationContext().startActivity(intent);
				return;
			} catch (Exception e) {
			}
		}

		String packageName = getPackageForPage(code);
		String className = getClassNameForPage(code);

		// Codes with no class (and no working lookup key) end here; getPackageForPage alone cannot
		// reject a code because its default is the settings package.
		if (className == null) {
			throw new ActivityNotFoundException("The page doesn't exist.");
		}

		intent.setClassName(packageName, className);

		// The phone check runs for every page on this path, settings pages included, and comes
		// after the class is known.
		if (!PhoneModelHelper.getInstance().hasPhone(context)) { // only phone
			throw new ActivityNotFoundException("This is not Phone Type.");
		}

		// The resolved intent is used only as an existence check; the intent that is actually
		// started is the one built above.
		Intent resolveIntent = getResolveActivityIntent(context
				.getPackageManager(), packageName, className);

		if (resolveIntent == null) {
			throw new ActivityNotFoundException("The page doesn't exist.");
		}

		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * Codes 2, 32 and 52 go to the phone package and 58 to voice search; every other code, known
	 * or not, gets the settings package.
	 */
	private static String getPackageForPage(short code) {
		String packageName = null;

		switch (code) {
		case 2:
		case 32:
		case 52:
			packageName = "com.android.phone";
			break;
		case 58:
			packageName = "com.google.android.voicesearch";
			break;
		default:
			packageName = "com.android.settings";
			break;
		}

		return packageName;
	}

	/**
	 * Codes 2 and 16 ask PhoneModelHelper for a model-specific component, while the rest are fixed
	 * names; 43 and 57 both open the same battery usage page.
	 */
	private static String getClassNameForPage(short code) {
		String className = null;
		switch (code) {
		case 2:
			className = PhoneModelHelper.getInstance().getCallComponent()
					.getClassName();
			break;
		case 32:
			className = "com.android.phone.Settings";
			break;
		case 52:
			className = "com.android.phone.GsmUmtsAdditionalCallOptions";
			break;
		case 5:
			className = "com.android.settings.SoundAndDisplaySettings";
			break;
		case 44:
			className = "com.android.settings.ChooseLockGeneric";
			break;
		case 36:
			className = "com.android.settings.IccLockSettings";
			break;
		case 38:
			className = "com.android.settings.MediaFormat";
			break;
		case 37:
			className = "com.android.settings.DevelopmentSettings";
			break;
		case 59:
			className = "com.android.settings.TextToSpeechSettings";
			break;
		case 12:
			className = "com.android.settings.VoiceInputOutputSettings";
			break;
		case 40:
			className = "com.android.settings.ZoneList";
			break;
		case 55:
			className = "com.android.settings.RunningServices";
			break;
		case 56:
			className = "com.android.settings.applications.StorageUse";
			break;
		case 43:
			className = "com.android.settings.fuelgauge.PowerUsageSummary";
			break;
		case 53:
			className = "com.android.settings.DeviceAdminSettings";
			break;
		case 16:
			className = PhoneModelHelper.getInstance().getAboutPhoneComponent()
					.getClassName();
			break;
		case 42:
			className = "com.android.settings.deviceinfo.Status";
			break;
		case 57:
			className = "com.android.settings.fuelgauge.PowerUsageSummary";
			break;
		case 51:
			className = "com.android.settings.vpn.VpnSettings";
			break;
		case 58:
			className = "com.google.android.voicesearch.VoiceSearchPreferences";
			break;
		default:
			className = null;
		}

		return className;
	}

	/**
	 * Each case decrypts a constant name and reads that string constant by reflection; any failure
	 * leaves the key null, so setCode falls back to the class name.
	 */
	private static String getPageLookupKey(short code) {
		String lookupKey = null;

		switch (code) {
		case 1:
			try {
				final String toDecryptLookupKey = "gM0FoLrJ7tSpU5Rfqkthf00ENfmcDwmJCaO+3XVob1g=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 3:
			try {
				final String toDecryptLookupKey = "UIaaU7r8ZHzu3j79QPirtMZ/ygFxhmVRdyXLMfEnDCw=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 4:
			try {
				final String toDecryptLookupKey = "edN+67WRTQfLMdl+4tk0h9II7Fs+sBxnCjlc9fGQvqk=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 10:
			try {
				final String toDecryptLookupKey = "XM4VsAK8nIEj7fgoCoFY0FDHa8uaqVojlTQKjrImsxU=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 11:
			try {
				final String toDecryptLookupKey = "e/pFo3qpwCjH/11/1wtLyXoXRXVZZ/gruexj2iDSK4s=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 13:
			try {
				final String toDecryptLookupKey = "HrAuw4d4VF8c6YROisL/rikf8F7Yu7qeKvT6aMLwPDE=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 15:
			try {
				final String toDecryptLookupKey = "+tdSWPvNDp+/FqfjvcxD0jA4436uSCFeyaykUgeXVs0=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 6:
			try {
				final String toDecryptLookupKey = "NgeNr4tkk3gHuLkKy0NaopJiJCo+ggJoRy3OzbWB9Nk=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 7:
			try {
				final String toDecryptLookupKey = "pvaH3O8hG5bUrLAysnd4i4WE4EtegKEaY+BturdTkS0=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 8:
			try {
				final String toDecryptLookupKey = "TNpKzOK6CWLNU3uvzBb5g/k/yNpjuOpIiyDr8r45qJc=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 45:
			try {
				final String toDecryptLookupKey = "0CxWO1c9QTgEDfG1GRUUrBvsMRvMnIgF4Cx9G8CeXmk=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 56:
			// Code 56 uses a lookup key only on API level 8 or lower; on newer releases it always
			// uses the class name.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				try {
					final String toDecryptLookupKey = "XM4VsAK8nIEj7fgoCoFY0FDHa8uaqVojlTQKjrImsxU=";
					final String decryptedLookupKey = StringCipher
							.decrypt(toDecryptLookupKey);
					lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
				} catch (Exception e) {
					// just use class name
				}
			}
			break;
		case 31:
			try {
				final String toDecryptLookupKey = "eO26IbheaX0IjpRHDnK4GDONvHZRq09dP9ksJ8bkMZo=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 37:
			try {
				final String toDecryptLookupKey = "pvaH3O8hG5bUrLAysnd4i9f3fwkyrNCqIKdimkpLrOzTKOXynu1qpXqK507af0E0";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 9:
			try {
				final String toDecryptLookupKey = "IEvcj1tSM+i4Mht6BawOZ7mndXfT0OEYqqmDLKsKAGk=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 39:
			try {
				final String toDecryptLookupKey = "Yk7afFKKQUxwrzsP2p4JozHjZMxWRGFWPxhVbt5n0+Y=";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		case 54:
			try {
				final String toDecryptLookupKey = "S8D/nEgQDhbB73w/T7MNuPqalt1ndzH+cXQ1KUwPiHxkSJ6qTgF9OYGmXUraJX8/";
				final String decryptedLookupKey = StringCipher
						.decrypt(toDecryptLookupKey);
				lookupKey = ReflectionHelper2.readStringConstant(decryptedLookupKey);
			} catch (Exception e) {
				// just use class name
			}
			break;
		}

		return lookupKey;
	}

	@Override
	public void sendText(String loc) {
		RemoteLog.debug("doring", "received loc : " + loc);

		// Matches on Locale.toString, so the text must be in the form "en_US" or "en"; only the
		// first match is applied, and text with no match changes nothing.
		Locale[] locales = Locale.getAvailableLocales();

		for (Locale targetLoc : locales) {
			RemoteLog.debug("doring", "list : " + targetLoc.toString());

			if (targetLoc.toString().equals(loc)) {
				RemoteLog.debug("doring", "found!");

				try {
					// Reads the current configuration, changes only its locale and pushes it back,
					// so the other configuration fields are kept.
					Configuration config = ActivityManagerHelper
							.getConfiguration();
					ActivityManagerHelper.setLocale(config, targetLoc);
					ActivityManagerHelper.updateConfiguration(config);

					RemoteLog.debug("doring", "setting completed");
				} catch (Exception e) {
					e.printStackTrace();
					RemoteLog.debug("doring", "setting failed");
				}
				break;
			}
		}
	}

	/**
	 * Builds a "displayName/code," list ending in "end/end", encodes it as UTF-16LE and puts the
	 * two bytes of code 0x0155 in front; the order of the list follows the HashMap and is not
	 * fixed.
	 */
	@Override
	public byte[] getPayload() {
		byte bytes[] = null;

		try {
			StringBuffer buffer = new StringBuffer();

			HashMap<String, String> temp = new HashMap<String, String>();
			Locale locales[] = Locale.getAvailableLocales();
			// Walks the locales backward so that for locales sharing a display language the
			// lowest-index one is put last and wins; for example "English" from en_US and en_GB
			// maps to the language code "en" either way.
			for (int i = locales.length - 1; i >= 0; i--) {
				temp.put(locales[i].getDisplayLanguage(), locales[i]
						.getLanguage());
			}

			for (String key : temp.keySet()) {
				buffer.append(key + "/" + temp.get(key) + ",");
			}
			buffer.append("end/end");

			// UTF-16LE is a charset every Java platform must support, so the empty catch is not
			// expected to run, and no null is expected from here.
			bytes = buffer.toString().getBytes("UTF-16LE");

			// Two bytes are added for the prefix; for "end/end" alone, 7 chars become 14 bytes,
			// making 16 in total.
			byte result[] = new byte[bytes.length + 2];

			byte temp2[] = ByteUtils.shortToBytesLE((short) 0x0155);
			System.arraycopy(temp2, 0, result, 0, temp2.length);
			System.arraycopy(bytes, 0, result, 2, bytes.length);
			bytes = result;
		} catch (UnsupportedEncodingException e) {
		}

		return bytes;
	}

	/**
	 * Sends the current default locale's display language as UTF-16LE after the two bytes of code
	 * 0x0156.
	 */
	@Override
	public byte[] getHeader() {
		Locale currentLocale = Locale.getDefault();
		byte bytes[] = null;

		try {
			bytes = currentLocale.getDisplayLanguage().getBytes("UTF-16LE");
			// The array has four extra bytes but only two are filled by the prefix, so the last
			// two bytes after the text stay zero.
			byte result[] = new byte[bytes.length + 2 + 2];

			byte temp[] = ByteUtils.shortToBytesLE((short) 0x0156);
			System.arraycopy(temp, 0, result, 0, temp.length);
			System.arraycopy(bytes, 0, result, 2, bytes.length);

			bytes = result;
		} catch (UnsupportedEncodingException e) {
		}

		return bytes;
	}

	// each entry is the status code followed by one state byte
	@Override
	public byte[] getBlock(short code) {
		// A group code missing from the map, or a call made before initSettingCodes, gives null
		// and not an empty array.
		Short[] codes = (Short[]) settingCodes.get(code);
		if (codes == null || codes.length == 0) {
			return null;
		}

		// Three bytes per status code, two for the code and one for its state; group 0x0008 with
		// codes 300 and 310 gives 6 bytes.
		byte[] bytes = new byte[(codes.length * 2) + codes.length];

		int offset = 0;

		for (short statusCode : codes) {
			byte[] codeBytes = ByteUtils.shortToBytesLE(statusCode);
			System.arraycopy(codeBytes, 0, bytes, offset, codeBytes.length);
			offset += codeBytes.length;
			try {
				// readSetting returns -1 for codes it does not handle, which is 0xFF as a byte,
				// the same value the catch writes, so the peer cannot tell the two apart.
				byte flag = readSetting(statusCode);
				bytes[offset++] = flag;
			} catch (Exception e) {
				bytes[offset++] = (byte) 0xFF;
			}
		}
		return bytes;
	}

	/**
	 * Applies bValue to the setting named by code and returns whether it counts as set; cases that
	 * swallow their exceptions still return true, and unknown codes return false.
	 */
	@Override
	public boolean testFlag(short code, byte bValue) {
		boolean isSet = true;

		switch (code) {
		case 100:
			try {
				// The raw bValue is written here, not a 0 or 1 value, and a failed write returns
				// false before any broadcast.
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("8dWDUPCInbZvSYpJyiY8Os7T06/wqWLi6PGlVcPFYKk=")), bValue);
			} catch (Exception e) {
				return false;
			}
			// 비행기 모드

			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			// Sent only when the write above did not throw.
			intent.putExtra("state", bValue != 0);
			context.sendBroadcast(intent);
			break;
		case 110:
			// Any nonzero bValue turns Wi-Fi on.
			wifiManager.setWifiEnabled((bValue == 0 ? false : true));
			break;
		case 120:

			try {
				ReflectionHelper2.putSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("HUAy5LarKQRzrNKfJsq/b6T8GcDPQN3FqZSxaONqkrEiEOiiB1W2dYArxY6PGQzE")),
						(bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 130:
			int bluetoothState = bluetoothHelper.getState();
			// While the adapter is changing state, no request is made and the result is false;
			// otherwise the enable or disable call is made and true is returned.
			if (bluetoothState == BluetoothAdapter.STATE_TURNING_ON
					|| bluetoothState == BluetoothAdapter.STATE_TURNING_OFF) {
				isSet = false;
			} else {
				if (bValue == 0) {
					bluetoothHelper.disableBluetooth();
				} else {
					bluetoothHelper.enableBluetooth();
				}
			}
			break;
		case 140:
			// 0 means connectable only, any other value connectable and discoverable;
			// readSetting(140) reports 1 only for the latter.
			bluetoothHelper.setScanMode((bValue == 0 ? BluetoothAdapter.SCAN_MODE_CONNECTABLE
					: BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE));
			break;
		case 160:
			// Argument 0 is the ringer vibrate type; with bValue nonzero the ringer goes silent
			// when that setting is off (0) and to vibrate otherwise, and bValue 0 restores normal.
			int vibrateSetting = audioManager.getVibrateSetting(0);
			audioManager
					.setRingerMode(bValue == 0 ? AudioManager.RINGER_MODE_NORMAL
							: (vibrateSetting == 0 ? AudioManager.RINGER_MODE_SILENT
									: AudioManager.RINGER_MODE_VIBRATE));
			break;
		case 170:

			int zenMode = -1;
			int zenState = 0;

			// Maps bValue 0 to 3 onto a vibrate setting and a stored flag: 0 gives (1, 1), 1 gives
			// (0, 0), 2 gives (2, 1) and 3 gives (1, 0); readSetting(170) turns these pairs back
			// into the same numbers.
			switch ((int) bValue) {

			case 0:
				zenMode = 1;
				zenState = 1;
				break;
			case 1:
				zenMode = 0;
				zenState = 0;
				break;
			case 2:
				zenMode = 2;
				zenState = 1;
				break;
			case 3:
				zenMode = 1;
				zenState = 0;
				break;
			}

			// Values outside 0 to 3 are refused before anything is written.
			if (zenMode == -1) {
				return false;
			}

			try {
				ReflectionHelper2.putSystemInt(context,
						StringCipher.decrypt("bYrf+d2f0I+bsD5OFUSTvxHj7YN1BphEeBPxODBP34Y="),
						(zenState == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			// Runs even if the flag write above failed, so the vibrate setting can change without
			// its flag.
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					zenMode);

			break;
		case 180:
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("6e5XfvspfvUglddCIbfRvFSCMzKQK1NDifIyyh6yFsE=")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 190:
			if (bValue == 0) {
				// Loads or unloads sound effects to match, then stores the flag; the two steps are
				// independent and the second may fail alone.
				audioManager.unloadSoundEffects();
			} else {
				audioManager.loadSoundEffects();
			}
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("saXxpWgsAeS701jt9//zwH5pL676CfJ3SPoeDBsCvYI=")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 200:
			try {
				String key = StringCipher
						.decrypt("POxM3oPLTCxmnS8l45AQpr93jonUusdPiERFQ8I7HWM=");
				ReflectionHelper2.putSystemInt(context, key,
						(bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			// This case always reports false, even when the write succeeded.
			isSet = false;
			break;
		case 210:
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("CHe+bMlkgcWDYqzHrX8xfWEaItVAE93YY7UmY+q9Byw=")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 220:
			// Passes the provider name "network" to the helper; case 230 does the same with "gps".
			ReflectionHelper2.setLocationProviderEnabled(context, "network",
					(bValue == 0 ? false : true));
			break;
		case 230:
			ReflectionHelper2.setLocationProviderEnabled(context, "gps", (bValue == 0 ? false : true));
			break;
		case 250: {
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("T42/AP1TbT2pcrMHw1yB0Hwbbb4UKTgOgc5G+DUwkPs=")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		}
		case 270:
			try {
				ReflectionHelper2.putSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("ntwYVxgqwo/PTa7uONj63DUxXoNbG0QgaHhhpC8nULo=")),
						(bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 280:
			try {
				ReflectionHelper2.putSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("/oaTQGO9XRR/ETVMXCSaeg==")),
						(bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 290:
			try {
				ReflectionHelper2.putSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("dzyB/Rw53H7NeHFwf7+ApSy/RogIllOT6sW78hbvEVw=")),
						(bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 300:
			ConnectivityHelper.INSTANCE
					.setMobileDataEnabled(bValue == 0 ? false : true);
			break;
		case 310:
			ContentResolver.setMasterSyncAutomatically(bValue == 0 ? false
					: true);
			break;
		case 350:
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("GKsxZDmUqn0DmlIqNBh5HQ==")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 501:
			try {
				// Cases 501 and 503 write the raw bValue and return the helper's own result,
				// unlike most cases, which write 0 or 1 and return true.
				isSet = ReflectionHelper2.putSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("7AlRoFR76bwuWeTwVpNJMRgVA4xQKwpW1RoS1QAMFw8=")), bValue);
			} catch (Exception e) {
				isSet = false;
			}

			break;
		case 503:
			try {
				isSet = ReflectionHelper2.putSecureInt(
						context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("wDYhoM8sKlRjTcMi9AhyYdVoImu0oMwOQ44sxcc+sCQ=")),
						bValue);
			} catch (Exception e) {
				isSet = false;
			}
			break;
		case 370: {
			try {
				ReflectionHelper2
						.putSystemString(
								context,
								ReflectionHelper2
										.readSystemConstant(StringCipher
												.decrypt("IMxq66g4aeUOjTxUqwsC3g==")),
								(bValue == 0 ? "12" : "24"));
			} catch (Exception e) {
			}
		}
			break;
		case 380:
			// bValue is a signed byte, so a negative value is refused as well.
			if (bValue >= 0 && bValue < dateFormats.length) {
				try {
					ReflectionHelper2
							.putSystemString(
									context,
									ReflectionHelper2
											.readSystemConstant(StringCipher
													.decrypt("AbduN4JXANB6dxPiTuRDbw==")),
									dateFormats[bValue]);
				} catch (Exception e) {
				}
			} else {
				return false;
			}
			break;
		case 410:

			// Same bounds rule as the date formats: an index from 0 to 4 picks a timeout, and any
			// other value, negative ones included, returns false.
			if (bValue >= 0 && bValue < timeoutsMillis.length) {
				try {
					ReflectionHelper2.putSystemInt(context,
							ReflectionHelper2
									.readSystemConstant(StringCipher
											.decrypt("wFm57ahe2++VZuGlEWKYUv6kYi2AoRvJdUSAenZIRDI=")),
							timeoutsMillis[bValue]);
				} catch (Exception e) {
				}
			} else {
				return false;
			}
			break;
		case 390:
			try {
				ReflectionHelper2.putSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("gB7Uk/bY3EfryQ5SOGLBp6XRHtbnEnoZ1HM75ap1E3o=")), (bValue == 0 ? 0 : 1));
			} catch (Exception e) {
			}
			break;
		case 400: {

			if (animationScales != null) {

				try {
					// Packs two scale digits into one value: bValue 2 becomes 11, giving scales 1
					// and 1; bValue 1 gives 1 and 0, and bValue 0 gives 0 and 0.
					if (bValue == 2) {
						bValue = 11;
					}

					// Only the first two entries are changed; any further entries keep their
					// previous values when written back.
					if (animationScales.length > 0) {
						animationScales[0] = ((bValue % 10));
					}
					if (animationScales.length >= 2) {
						animationScales[1] = (((bValue / 10) % 10));
					}

					// The result is that of the write; the array has already been changed in
					// memory even if the write fails.
					isSet = setAnimationScales(animationScales);
				} catch (Exception e) {
					isSet = false;
				}
			} else {
				return false;
			}
		}
			break;
		default:
			return false;
		}
		return isSet;
	}

	/**
	 * Returns the current state of one status code as a byte, or -1 when the code is unknown or
	 * the read fails; most settings come back as their stored int cast to byte, so values above
	 * 127 will not survive unchanged.
	 */
	private byte readSetting(short code) {
		byte read = -1;
		switch (code) {

		case 100:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("8dWDUPCInbZvSYpJyiY8Os7T06/wqWLi6PGlVcPFYKk=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 110:
			read = (byte) (wifiManager.isWifiEnabled() ? 1 : 0);
			break;
		case 120:

			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("HUAy5LarKQRzrNKfJsq/b6T8GcDPQN3FqZSxaONqkrEiEOiiB1W2dYArxY6PGQzE")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 130:
			// Reports 1 only for STATE_ON, so the turning-on and turning-off states read as 0.
			read = (byte) (bluetoothHelper.getState() == BluetoothAdapter.STATE_ON ? 1
					: 0);
			break;
		case 140:
			read = (byte) (bluetoothHelper.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE ? 1
					: 0);
			break;
		case 150:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("AemzBy6sinhZmzp4bvjcow==")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 230:

			try {
				read = (byte) (ReflectionHelper2.isLocationProviderEnabled(context,
						"gps") ? 1 : 0);
			} catch (Exception e) {
				read = -1;
			}

			break;
		case 160:
			// Any ringer mode other than normal, whether silent or vibrate, reads as 1.
			read = (byte) (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL ? 1
					: 0);
			break;
		case 170:
			int vibrateStatus;
			try {
				vibrateStatus = ReflectionHelper2.getSystemInt(context,
						StringCipher.decrypt("bYrf+d2f0I+bsD5OFUSTvxHj7YN1BphEeBPxODBP34Y="));
			} catch (Exception e) {
				// If the stored flag cannot be read, -1 is returned without checking the vibrate
				// setting.
				return -1;
			}

			// Inverse of the testFlag(170) table: off gives 1, on gives 3 or 0 depending on the
			// flag, and only-silent gives 2; any other setting gives -1.
			switch (audioManager.getVibrateSetting(0)) {

			case AudioManager.VIBRATE_SETTING_OFF:
				return 1;
			case AudioManager.VIBRATE_SETTING_ON:
				return (byte) (vibrateStatus == 0 ? 3 : 0);
			case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
				return 2;
			}
			return -1;
		case 180:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("6e5XfvspfvUglddCIbfRvFSCMzKQK1NDifIyyh6yFsE=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 190:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("saXxpWgsAeS701jt9//zwH5pL676CfJ3SPoeDBsCvYI=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 200:
			try {
				read = (byte) ReflectionHelper2
						.getSystemInt(
								context,
								StringCipher
										.decrypt("POxM3oPLTCxmnS8l45AQpr93jonUusdPiERFQ8I7HWM="));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 210:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("CHe+bMlkgcWDYqzHrX8xfWEaItVAE93YY7UmY+q9Byw=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 320:
			try {
				// The last argument is the default used when the secure value is absent: 0 here,
				// and 1 for code 330.
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("E3Q6adD2nztAksr5nVFnig==")), 0);
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 220:

			try {
				read = (byte) (ReflectionHelper2.isLocationProviderEnabled(context,
						"network") ? 1 : 0);
			} catch (Exception e) {
				read = -1;
			}
			break;

		case 250:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("T42/AP1TbT2pcrMHw1yB0Hwbbb4UKTgOgc5G+DUwkPs=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 260:
			// Reads 1 only when the keystore test returns the helper's no-error code; a reflection
			// failure gives -1 there and so reads as 0.
			read = readKeyStoreStatus() == KeyStoreHelper.noErrorCode ? ((byte) 1)
					: ((byte) 0);
			break;
		case 270:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("ntwYVxgqwo/PTa7uONj63DUxXoNbG0QgaHhhpC8nULo=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 280:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("/oaTQGO9XRR/ETVMXCSaeg==")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 290:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("dzyB/Rw53H7NeHFwf7+ApSy/RogIllOT6sW78hbvEVw=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 300:
			read = (byte) (ConnectivityHelper.INSTANCE.isMobileDataEnabled() ? 1
					: 0);
			break;
		case 310:
			read = (byte) (ContentResolver
					.getMasterSyncAutomatically() ? 1 : 0);
			break;
		case 330:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(
						context, StringCipher
								.decrypt("k7dMqqbROAwRr5mX3ZEz+bk5vMvFf205Azm59cUQydk="),
						1);
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 350:
			try {
				read = (byte) ReflectionHelper2.getSystemInt(context,
						ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("GKsxZDmUqn0DmlIqNBh5HQ==")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 501:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("7AlRoFR76bwuWeTwVpNJMRgVA4xQKwpW1RoS1QAMFw8=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 503:
			try {
				read = (byte) ReflectionHelper2.getSecureInt(context,
						ReflectionHelper2
								.readSecureConstant(StringCipher
										.decrypt("wDYhoM8sKlRjTcMi9AhyYdVoImu0oMwOQ44sxcc+sCQ=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 370: {
			// Uses the public DateFormat check, not the stored string that testFlag(370) writes,
			// and gives 1 for 24-hour time.
			read = (byte) (android.text.format.DateFormat
					.is24HourFormat(context) == false ? 0 : 1);
		}
			break;
		case 380: {

			String format = null;
			try {

				format = ReflectionHelper2
						.getSystemString(context, ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("AbduN4JXANB6dxPiTuRDbw==")));
			} catch (Exception e) {
			}
			// A null or empty format, or a failed read, counts as index 0, matching the null entry
			// in dateFormats.
			if (format == null || format.equals("")) {
				return 0;
			}
			// Starts at 1 because entry 0 is null; an unmatched format leaves read at -1.
			for (int i = 1; i < dateFormats.length; i++) {
				if (format.equals(dateFormats[i])) {
					read = (byte) i;
					break;
				}
			}
			if (read == -1) {
				return -1;
			}
		}
			break;
		case 390:
			try {
				read = (byte) ReflectionHelper2
						.getSystemInt(context, ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("gB7Uk/bY3EfryQ5SOGLBp6XRHtbnEnoZ1HM75ap1E3o=")));
			} catch (Exception e) {
				read = -1;
			}
			break;
		case 410: {
			int timeoutMillis;
			try {
				timeoutMillis = ReflectionHelper2
						.getSystemInt(context, ReflectionHelper2
								.readSystemConstant(StringCipher
										.decrypt("wFm57ahe2++VZuGlEWKYUv6kYi2AoRvJdUSAenZIRDI=")));
			} catch (Exception e) {
				return -1;
			}
			// An unmatched timeout, for example 45000, leaves read at -1; 60000 gives index 2.
			for (int i = 0; i < timeoutsMillis.length; i++) {
				if (timeoutsMillis[i] == timeoutMillis) {
					read = (byte) i;
					break;
				}
			}
		}
			break;
		case 400: {
			// Refreshes the cache that testFlag(400) later changes, so a read before a write keeps
			// the two in step.
			animationScales = getAnimationScales();

			int mode = 0;

			if (animationScales != null) {
				if (animationScales.length > 0) {
					// Each scale is rounded to the nearest whole number; the first gives the units
					// digit and the second, masked to 0 to 7, the tens digit, so scales 1.0 and
					// 1.0 give 11.
					mode = ((int) (animationScales[0] + 0.5f)) % 10;
				}
				if (animationScales.length >= 2) {
					mode += (((int) (animationScales[1] + 0.5f)) & 7) * 10;
				}
			}

			int objMode = 0;
			// Clamps the packed value to the largest of 0, 1 and 2 that does not exceed it: 0
			// gives 0, 1 gives 1, and 11 or any value of 2 or more gives 2, which matches
			// testFlag(400) mapping 2 to 11.
			for (int i = 0; i <= 2; i += 1) {
				if (i <= mode && i > objMode) {
					objMode = i;
				}
			}
			read = (byte) objMode;
		}
			break;
		}

		return read;
	}

	/**
	 * Returns the status from the platform KeyStore test method, or -1 on any reflection failure.
	 * readSetting(260) compares it with KeyStoreHelper.noErrorCode.
	 */
	private static int readKeyStoreStatus() {
		int r = -1;

		try {
			Class keyStoreManager = Class.forName("android.security.KeyStore");
			// getInstance is static, so the receiver argument passed to invoke is ignored.
			Object keyStoreObj = keyStoreManager.getMethod("getInstance")
					.invoke(KeyStore.class);
			if (keyStoreObj != null) {
				Method m = Class.forName("android.security.KeyStore").getMethod(
						"test");
				r = ((Integer) m.invoke(keyStoreObj)).intValue();
			}
		} catch (Exception e) {
		}

		return r;
	}

	/**
	 * Unregisters both receivers in order; if the first call throws, the second is skipped and the
	 * error is swallowed, and the static instance stays in place.
	 */
	@Override
	public void reset() {
		try {
			context.unregisterReceiver(bluetoothReceiver);
			context.unregisterReceiver(localeReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Checks whether the explicit component resolves under MATCH_DEFAULT_ONLY; null means no such
	 * activity, and otherwise a launch intent for the resolved activity is returned.
	 */
	private static Intent getResolveActivityIntent(PackageManager pm,
			String packageName, String className) {
		RemoteLog.info(className, "getResolveActivityIntent packageName("
				+ packageName + "), className(" + className + ")");
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		ResolveInfo info = pm.resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		RemoteLog.info(className, "info : " + info);

		Intent result = null;

		if (info != null) {
			result = new Intent();
			result.setAction(Intent.ACTION_MAIN);
			result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			result.setClassName(info.activityInfo.packageName,
					info.activityInfo.name);
		}
		return result;
	}

	/**
	 * Reaches the window service through the hidden ServiceManager and IWindowManager classes by
	 * reflection; any failure along the way is logged and yields null.
	 */
	private static float[] getAnimationScales() {

		float f[] = null;
		try {
			Method asInterface = Class.forName("android.view.IWindowManager$Stub").getDeclaredMethod("asInterface", IBinder.class);
			Method getService = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);
			
			Object windowObj = asInterface.invoke(null, (IBinder)getService.invoke(null, "window"));
			Method getAnimationScales =  Class.forName("android.view.IWindowManager").getDeclaredMethod("getAnimationScales");
			f = (float[]) getAnimationScales.invoke(windowObj);
      
			RemoteLog.error("QuickSetting", "getAnimationScales : true");

			// Logs each scale; a null result from the service would throw here and be caught, so
			// the method returns null.
			for (float item : f) {
				RemoteLog.error("QuickSetting", "scale : " + item);
			}
		} catch (Exception e) {
			RemoteLog.error("QuickSetting", Log.getStackTraceString(e));
			f = null;
		}
		return f;
	}

	/**
	 * Repeats the same service lookup for each call and returns true only when setAnimationScales
	 * was invoked without throwing.
	 */
	private static boolean setAnimationScales(float[] scales) {
		boolean r;
		try {
			Method asInterface = Class.forName("android.view.IWindowManager$Stub").getDeclaredMethod("asInterface", IBinder.class);
			Method getService = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);
			Object windowObj = asInterface.invoke(null, (IBinder)getService.invoke(null, "window"));
			Method setScales =  Class.forName("android.view.IWindowManager").getDeclaredMethod("setAnimationScales", float[].class);
			// The cast to Object passes the array as one argument and not as varargs, which would
			// spread its elements.
			setScales.invoke(windowObj, (Object)scales);
			RemoteLog.error("QuickSetting", "setAnimationSclae : true");
			r = true;
		} catch (Exception e) {
			RemoteLog.error("QuickSetting", Log.getStackTraceString(e));
			r = false;
		}
		return r;
	}
}
