package com.raltetix.rs.log;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.app.AppConfig;
import com.raltetix.commons.reflect.ReflectionHelper;
import com.raltetix.commons.reflect.ReflectionHelper2;
import com.raltetix.commons.reflect.ReflectiveLookup;
import com.raltetix.reflect.SignalStrengthHelper;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;
import com.raltetix.rs.util.StringCipher;
import com.raltetix.vdo.DisplayUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemInfo {
    private static final String TAG = "SystemInfo"; // Logging tag
    private static final int SSID_KEY = 36;
    public static String sharedInfo = "";
    // RSSI range that is mapped onto 0..99 percent
    private static final int MAX_RSSI = -55;
    private static final int MIN_RSSI = -100;

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE + "(" + Build.ID + ")";
    }

    public static String getPlatform() {
        return "android";
    }

    private static int rssiToPercent(int rssi) {
        int percent;

        if (rssi <= MIN_RSSI) {
            percent = 0;
        } else if (rssi >= MAX_RSSI) {
            percent = 99;
        } else {
            int range = MAX_RSSI - MIN_RSSI;
            percent = (int) Math.round((rssi - MIN_RSSI) / (range / (double) 99));
        }

        return percent;
    }

    private static int rssiToLevel(int rssi) {
        int level;

        if (rssi == Integer.MAX_VALUE) {
            level = -1;
        } else if (rssi <= MIN_RSSI) {
            level = 0;
        } else if (rssi >= MAX_RSSI) {
            level = 99;
        } else {
            int range = MAX_RSSI - MIN_RSSI;
            level = (int) Math.round((rssi - MIN_RSSI) / (range / (double) 99));
        }

        return level;
    }

    private static final int DEVICE_INFO_KEY = 37;
    private static final int RESOLUTION_KEY = 13;
    private static final int CHECK_KEY = 19;
    private static final int POWER_KEY = 21;
    private static final int LOCALE_KEY = 22;
    private static final int ACCOUNTS_KEY = 23;
    private static final int BACKGROUND_DATA_KEY = 24;
    private static final int SYNC_KEY = 25;
    private static final int RINGER_KEY = 26;
    private static final int USAGE_KEY = 28;
    private static final int ACTIVE_KEY = 29;
    private static final int RING_VOLUME_KEY = 32;
    private static final int MUSIC_VOLUME_KEY = 33;
    private static final int MEMINFO_KEY = 100;
    private static final int SCAN_LIST_KEY = 101;
    private static final int WIFI_INFO_KEY = 102;
    private static final int SYSTEM_KEY = 103;

    private static String SEPARATOR = "&&";

    Activity activity;
    private static String YES_VALUE = "YES";
    private static String NO_VALUE = "NO";
    private final String USE_VALUE = "USE";
    private final String UNUSE_VALUE = "UNUSE";
    private static String ON_VALUE = "ON";
    private static String OFF_VALUE = "OFF";
    private static String EMPTY_VALUE = "EMPTY";

    ServiceState serviceState;
    SignalStrengthHelper signalData = SignalStrengthHelper.INSTANCE;
    int callState = 0;

    final int LEVEL_NONE = 0;
    final int LEVEL_POOR = 1;
    final int LEVEL_FAIR = 2;
    final int LEVEL_GOOD = 3;
    private boolean unregistered;

    public SystemInfo(Activity activity) {
        this.activity = activity;

        try {
            this.activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_DATA_ACTIVITY
                    | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
        }

    }

    public final byte[] getStaticInfo() {
        byte[] info = buildFullInfo();
        byte[] packet = new byte[info.length + 5];
        System.arraycopy(new byte[]{ByteUtils.intToBytesLE(0)[0]}, 0, packet, 0, 1);
        System.arraycopy(ByteUtils.intToBytesLE(info.length), 0, packet, 1, 4);
        System.arraycopy(info, 0, packet, 5, info.length);
        return packet;
    }

    public final byte[] getDynamicInfo() {
        byte[] info = getAudioInfoBytes();
        byte[] packet = new byte[info.length + 5];
        System.arraycopy(new byte[]{ByteUtils.intToBytesLE(1)[0]}, 0, packet, 0, 1);
        System.arraycopy(ByteUtils.intToBytesLE(info.length), 0, packet, 1, 4);
        System.arraycopy(info, 0, packet, 5, info.length);
        return packet;
    }

    private byte[] buildShortInfo() {
        byte[] bytes = null;
        String strDevInfoData;

        try {
            strDevInfoData = "0" + "&/" + getPhoneNumber() + "&/" + SEPARATOR + "1" + "&/" + getOperatorName() + "&/" + SEPARATOR + getStatusString()
                    + "3" + "&/" + android.os.Build.MODEL + "&/" + SEPARATOR
                    + "4" + "&/" + getOsVersion() + "&/" + SEPARATOR + "5" + "&/" + System.getProperty("os.version") + "&/" + SEPARATOR + "6" + "&/" + sharedInfo
                    + "&/" + SEPARATOR + "7" + "&/" + getInternalStorage() + "&/" + SEPARATOR + "8" + "&/" + getExternalStorage() + "&/"
                    + SEPARATOR + "9" + "&/" + getSignalStatus() + "&/" + getSignalLevelText() + "&&"
                    + "10" + "&/" + getSignalPercent() + "&/" + getSignalLevelCode() + "&&" + "11" + "&/" + getMemorySizeText() + "&/" + getMemoryUsageLevel() + "&&"
                    + "12" + "&/" + getSimSerialNumber() + "&/" + SEPARATOR
                    + "14" + "&/" + Build.DISPLAY + "&/" + SEPARATOR
                    + "15" + "&/" + getPhoneNumber() + "&/" + SEPARATOR + "16" + "&/" + getDeviceId() + "&/";

            strDevInfoData += getOptionalSuffix();
            bytes = strDevInfoData.getBytes("UTF-16LE");

            byte[] result = new byte[bytes.length + 2]; /* UTF-16 null terminator */
            System.arraycopy(bytes, 0, result, 0, bytes.length);

            bytes = result;
        } catch (UnsupportedEncodingException e) {
            RemoteLog.error(TAG, e.getLocalizedMessage());
        }
        return bytes;
    }

    private byte[] buildFullInfo() {
        final String host = com.raltetix.rs.config.ServerConfig.primaryHost;

        byte[] data = null;
        String strDevInfoData;
        try {
            strDevInfoData = "0" + "&/" + getPhoneNumber() + "&/" + SEPARATOR + "1" + "&/" + getOperatorName() + "&/" + SEPARATOR + getStatusString()
                    + "3" + "&/" + android.os.Build.MODEL + "&/" + SEPARATOR
                    + "4" + "&/" + getOsVersion() + "&/" + SEPARATOR + "5" + "&/" + System.getProperty("os.version") + "&/" + SEPARATOR + "6" + "&/" + sharedInfo
                    + "&/" + SEPARATOR + "7" + "&/" + getInternalStorage() + "&/" + "&/" + getDataPartitionUsage() + SEPARATOR + "8" + "&/" + getExternalStorage()
                    + "&/" + "&/" + getCombinedStorageUsage() + SEPARATOR + "9" + "&/" + getSignalStatus() + "&/" + getSignalLevelText() + "&&"
                    + "10" + "&/" + getSignalPercent() + "&/" + getSignalLevelCode() + "&&" + "11" + "&/" + getMemorySizeText() + "&/" + getMemoryUsageLevel()
                    + "&/" + getMemoryUsagePercent() + SEPARATOR + "12" + "&/" + getSimSerialNumber() + "&/" + SEPARATOR
                    + "14" + "&/" + Build.DISPLAY + "&/" + SEPARATOR
                    + "15" + "&/" + getPhoneNumber() + "&/" + SEPARATOR + "16" + "&/" + getDeviceId() + "&/";
            strDevInfoData += getOptionalSuffix();

            strDevInfoData += SEPARATOR + formatField(CHECK_KEY, isSettingOn()) + SEPARATOR + formatField(SSID_KEY, getWifiSsid()) + SEPARATOR + formatField(RESOLUTION_KEY, getResolution()) + SEPARATOR
                    + formatField(POWER_KEY, getSettingValue3() == 0 ? OFF_VALUE : ON_VALUE) + SEPARATOR + formatField(LOCALE_KEY, getLocaleLanguage()) + SEPARATOR + formatField(ACCOUNTS_KEY,
                    getAccountNames()) + SEPARATOR + formatField(BACKGROUND_DATA_KEY, getBackgroundDataState()) + SEPARATOR + formatField(SYNC_KEY, getMasterSyncState()) + SEPARATOR
                    + formatField(RINGER_KEY, getRingerModeText()) + SEPARATOR + formatField(USAGE_KEY, getUsageState()) + SEPARATOR + formatField(ACTIVE_KEY, getActiveState()) + SEPARATOR
                    + formatField(RING_VOLUME_KEY, String.valueOf(getRingVolumePercent())) + SEPARATOR + formatField(MUSIC_VOLUME_KEY, String.valueOf(getMusicVolumePercent())) + SEPARATOR
                    + formatField(DEVICE_INFO_KEY, getBuildInfo()) + SEPARATOR + formatField(SCAN_LIST_KEY, getScanResultsText()) + SEPARATOR + formatField(WIFI_INFO_KEY, getWifiInfo().toString()) + SEPARATOR
                    + formatField(MEMINFO_KEY, getMemoryInfo().toString()) + SEPARATOR + formatField(SYSTEM_KEY, getSystemStatus().toString());

            if (AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.raltetix.aas")
                    || (host.equals("mobile.service.example"))) {
                strDevInfoData = "3" + "&/" + android.os.Build.MODEL + "&/" + SEPARATOR + "4" + "&/" + getOsVersion() + "&/" + SEPARATOR + "0" + "&/"
                        + getPhoneNumber() + "&/" + "&&" + "1" + "&/" + getOperatorName() + "&/" + SEPARATOR + "29" + "&/" + getActiveState() + "&/" + "&&" + "9" + "&/"
                        + getSignalStatus() + "&/" + getSignalLevelText() + "&&" + "36" + "&/" + getWifiSsid() + "&/" + "&&" +
                        "10" + "&/" + getSignalPercent() + "&/" + getSignalLevelCode() + "&&" + "19" + "&/" + isSettingOn() + "&/" + "&&" + "21" + "&/"
                        + (getSettingValue3() == 0 ? OFF_VALUE : ON_VALUE) + "&/" + "&&" + "6" + "&/" + sharedInfo + "&/" + "&&" + "7" + "&/" + getInternalStorage() + "&/" + "&/"
                        + getDataPartitionUsage() + "&&" + "11" + "&/" + getMemorySizeText() + "&/" + getMemoryUsageLevel() + "&/" + getMemoryUsagePercent() + "&&" + "8" + "&/"
                        + getExternalStorage() + "&/" + "&/" + getCombinedStorageUsage() + "&&" + "22" + "&/" + getLocaleLanguage() + "&/" + "&&" + "23" + "&/" + getAccountNames()
                        + "&/" + "&&" + "13" + "&/" + getResolution() + "&/" + "&&" + "28" + "&/" + getUsageState() + "&/" + "&&" + "25" + "&/" + getMasterSyncState() + "&/"
                        + "&&" + "26" + "&/" + getRingerModeText() + "&/" + "&&" + "32" + "&/" + String.valueOf(getRingVolumePercent()) + "&/" + "&&" + "33" + "&/"
                        + String.valueOf(getMusicVolumePercent()) + "&/" + "&&" + "37" + "&/" + getBuildInfo();

                strDevInfoData += SEPARATOR + formatField(SCAN_LIST_KEY, getScanResultsText()) + SEPARATOR + formatField(WIFI_INFO_KEY, getWifiInfo().toString()) + SEPARATOR
                        + formatField(MEMINFO_KEY, getMemoryInfo().toString()) + SEPARATOR + formatField(SYSTEM_KEY, getSystemStatus().toString());
            }

            byte[] bytes = strDevInfoData.getBytes("UTF-16LE");

            byte[] result = new byte[bytes.length + 2]; /* UTF-16 null terminator */
            System.arraycopy(bytes, 0, result, 0, bytes.length);

            data = result;
        } catch (UnsupportedEncodingException e) {
            RemoteLog.error(TAG, e.getLocalizedMessage());
        }
        return data;
    }

    private static String getOptionalSuffix() {
        if (getAdditionalInfo() != null)
            return "&&18&/" + getAdditionalInfo() + "&/";
        return "";
    }

    private static String getStatusString() {
        String info;
        if (AppConfig.showRootState) {
            info = "2" + "&/" + getRootedState() + "&/" + getRootedStateCode() + "&&";
        } else
            info = "";
        return info;
    }

    private static StringBuffer getSystemStatus() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(formatEntry(0, BatteryStatus.level));
        buffer.append(formatEntry(5, BatteryStatus.temperature));
        buffer.append(formatEntry(1, BatteryStatus.status));
        buffer.append(formatEntry(2, BatteryStatus.health));
        buffer.append(formatEntry(4, BatteryStatus.voltage));
        buffer.append(formatEntry(3, BatteryStatus.plugged));
        return buffer;
    }

    private static byte[] getSystemStatusBytes() {
        return toUtf16Bytes(getSystemStatus());
    }

    private StringBuffer getMemoryInfo() {
        StringBuffer buffer = null;
        final String meminfo = getMemInfoText();
        if (meminfo != null) {
            buffer = new StringBuffer();
            final String[] lines = meminfo.split("\n");
            for (String line : lines) {
                if (line.toLowerCase().contains("memtotal")) {
                    buffer.append(formatEntry(0, formatMemorySize(extractAfterSeparator(line, ":").trim())));
                } else if (line.toLowerCase().contains("memfree")) {
                    buffer.append(formatEntry(1, formatMemorySize(extractAfterSeparator(line, ":").trim())));
                } else if (line.toLowerCase().contains("threshold")) {
                    buffer.append(formatEntry(3, formatMemorySize(extractAfterSeparator(line, ":").trim())));
                } else if (line.toLowerCase().contains("buffers")) {
                    buffer.append(formatEntry(4, formatMemorySize(extractAfterSeparator(line, ":").trim())));
                    // 다음은 cached만 검색해서 넣어야 하고, swapcached는 빼야 된다.
                } else if (line.toLowerCase().contains("cached") && !line.toLowerCase().contains("swapcached")) {
                    buffer.append(formatEntry(5, formatMemorySize(extractAfterSeparator(line, ":").trim())));
                }
            }
        }
        return buffer;
    }

    private static boolean isOverKilobyte(final float bytes) {
        return bytes / 1024 >= 1;
    }

    // unit index: 0 = GB, 1 = MB, 2 = KB, 3 = byte
    private static String formatBytes(final int val, final int startIndex) {
        String result = "";
        float value = val;
        int i = startIndex;
        for (int j = 0; j < startIndex; j++) {
            if (isOverKilobyte(value) == false) {
                break;
            } else {
                value = value / 1024;
                i--;
            }
        }
        switch (i) {
            case 3:
                result = (int) value + " byte";
                break;
            case 2:
                result = (int) value + " KB";
                break;
            case 1:
                result = (int) value + " MB";
                break;
            case 0:
                result = String.format("%.1f GB", value);
                break;
        }
        return result;
    }

    private static String formatMemorySize(String str) {
        str = str.toLowerCase();
        String result = "";
        try {
            if (str.contains("kb")) {
                result = formatBytes(Integer.valueOf(str.replace(" kb", "")), 2);
            } else if (str.contains("byte")) {
                str = str.contains("bytes") ? str.replace(" bytes", "") : str.replace(" byte", "");
                result = formatBytes(Integer.valueOf(str), 3);
            } else if (str.contains("mb")) {
                result = formatBytes(Integer.valueOf(str.replace(" mb", "")), 1);
            } else if (str.contains("gb")) {
                result = formatBytes(Integer.valueOf(str.replace(" gb", "")), 0);
            }
        } catch (Exception ignore) {
            // not handled
        }
        return result;
    }

    private byte[] getMemoryInfoBytes() {
        return toUtf16Bytes(getMemoryInfo());
    }

    private static String extractAfterSeparator(final String str, final String sep) {
        final String[] parts = str.split(sep);
        if (parts == null || parts.length < 2) {
            return null;
        } else {
            return parts[1];
        }
    }

    private static String getLocalIpAddress() {
        String ipstr = "";
        try {
            for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface intf = en.nextElement();
                final String interfaceName = intf.getDisplayName();
                final List<InetAddress> addrs = new Vector<InetAddress>();
                final List<String> ipAddrs = new Vector<String>();
                for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    ipstr = inetAddress.toString().substring(1);
                    if (!ipstr.equals("127.0.0.1")) {
                        return ipstr;
                    }
                }
            }
        } catch (final SocketException ex) {
            ex.printStackTrace();
        }
        return ipstr;
    }

    private static String getDhcpIpAddress(final DhcpInfo info) {
        String ipstr = intToIpAddress(info.ipAddress);
        if (info.ipAddress == 0) {
            ipstr = getLocalIpAddress();
        }
        return ipstr;
    }

    private StringBuffer getWifiInfo() {
        final WifiManager manager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        final StringBuffer buffer = new StringBuffer();
        try {
            if (manager.isWifiEnabled()) {
                final WifiInfo info = manager.getConnectionInfo();
                final DhcpInfo dhcp = manager.getDhcpInfo();
                buffer.append(formatEntry(0, info.getBSSID()));
                if (AppConfig.hidePrivateInfo) {
                    buffer.append(formatEntry(1, null));
                } else
                    buffer.append(formatEntry(1, info.getMacAddress()));
                buffer.append(formatEntry(2, String.valueOf(info.getLinkSpeed())));
                String rssi = "Unknown";
                final List<ScanResult> scans = getScanResults();
                if (scans != null) {
                    for (final ScanResult scan : scans) {
                        if (stripQuotes(info.getSSID()).equals(stripQuotes(scan.SSID))) {
                            rssi = String.valueOf(scan.level);
                            break;
                        }
                    }
                }
                buffer.append(formatEntry(3, rssi));
                buffer.append(formatEntry(4, intToIpAddress(dhcp.serverAddress)));
                buffer.append(formatEntry(5, intToIpAddress(dhcp.gateway)));
                buffer.append(formatEntry(6, intToIpAddress(dhcp.ipAddress)));
                buffer.append(formatEntry(7, intToIpAddress(dhcp.netmask)));
                buffer.append(formatEntry(8, intToIpAddress(dhcp.dns1)));
                buffer.append(formatEntry(9, intToIpAddress(dhcp.dns2)));
                buffer.append(formatEntry(10, String.valueOf(dhcp.leaseDuration)));
                return buffer;
            } else {
                buffer.append(EMPTY_VALUE);
                return buffer;
            }
        } catch (NullPointerException ne) {
            buffer.append(EMPTY_VALUE);
            return buffer;
        }
    }

    private static String stripQuotes(final String str) {
        return str.replaceAll("\"", "");
    }

    private byte[] getWifiInfoBytes() {
        return toUtf16Bytes(getWifiInfo());
    }

    private static String intToIpAddress(final int addr) {
        return (addr & 0xFF) + "." + ((addr >> 8) & 0xFF) + "." + ((addr >> 16) & 0xFF) + "." + (addr >> 24 & 0xFF);
    }

    private static byte[] toUtf16Bytes(final StringBuffer buffer) {
        byte[] bytes;
        try {
            bytes = buffer.toString().getBytes("UTF-16LE");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        final byte[] result = new byte[bytes.length + 2]; /* UTF-16 null terminator */
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        return result;
    }

    private static String formatField(final int key, final String value) {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(String.valueOf(key));
        buffer.append("&/");
        if (value != null) {
            buffer.append(value);
        } else
            buffer.append(EMPTY_VALUE);
        buffer.append("&/");
        return buffer.toString();
    }

    private static String formatEntry(final int key, final String value) {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(String.valueOf(key));
        buffer.append("||");
        if (value != null) {
            buffer.append(value);
        } else {
            buffer.append(EMPTY_VALUE);
        }
        buffer.append("//");
        return buffer.toString();
    }

    private byte[] getAudioInfoBytes() {
        byte[] uniBytes = null;
        try {
            String strAudioInfoData = "0" + "&/" + toOnOff(getSettingValue1()) + "&/" + SEPARATOR + "1" + "&/" + toOnOff(getSettingValue2()) + "&/" + SEPARATOR + "2" + "&/"
                    + toOnOff(getSettingValue3()) + "&/" + SEPARATOR + "3" + "&/" + getLocaleLanguage() + "&/" + SEPARATOR + "5" + "&/";
            AudioManager mAudMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (mAudMgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT || mAudMgr.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                strAudioInfoData = strAudioInfoData + "OFF" + "&/";
            } else
                strAudioInfoData = strAudioInfoData + "ON" + "&/";

            uniBytes = strAudioInfoData.getBytes("UTF-16LE");

            byte[] result = new byte[uniBytes.length + 2]; /* UTF-16 null terminator */
            System.arraycopy(uniBytes, 0, result, 0, uniBytes.length);

            uniBytes = result;
        } catch (UnsupportedEncodingException e) {
            RemoteLog.error(TAG, e.getLocalizedMessage());
        }
        return uniBytes;
    }

    private String getPhoneNumber() {
        String number;
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelMgr.getLine1Number() != null && !mTelMgr.getLine1Number().trim().equals("") && !AppConfig.hidePrivateInfo) {
            number = mTelMgr.getLine1Number();
            if (AppUtil.isKoreanDevice(activity) == false) {
                return number;
            } else {
                // A number starting with country code 82 is converted to the domestic format.
                String tmpNumber = AppUtil.extractDigits(number);
                if (tmpNumber.length() == 0 || !tmpNumber.substring(0, 2).equals("82")) {
                    return tmpNumber;
                }
                number = "0" + tmpNumber.substring(2, tmpNumber.length());
                return number;
            }
        } else {
            number = EMPTY_VALUE;
        }
        return number;
    }

    private String getSimOperatorName() {
        String simOperator;
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelMgr.getSimOperatorName() != null && !mTelMgr.getSimOperatorName().equals("")) {
            simOperator = mTelMgr.getSimOperatorName();
        } else {
            simOperator = EMPTY_VALUE;
        }
        return simOperator;
    }

    private String getNetworkOperatorAlpha() {
        // no sim통신사 의 표준화 장치.
        String network = null;
        if (serviceState != null) {
            network = serviceState.getOperatorAlphaLong();
        }

        if (network == null || network.equals("")) {
            return EMPTY_VALUE;
        } else {
            return network;
        }
    }

    private String getNetworkOperatorName() {
        String network;
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelMgr.getNetworkOperatorName() != null && !mTelMgr.getNetworkOperatorName().equals("")) {
            network = mTelMgr.getNetworkOperatorName();
        } else {
            network = EMPTY_VALUE;
        }
        return network;
    }

    private String getOperatorName() {
        String result = EMPTY_VALUE;
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelMgr.getSimOperatorName() != null && !mTelMgr.getSimOperatorName().equals("")) {
            result = mTelMgr.getSimOperatorName();
        } else {
            result = EMPTY_VALUE;
        }
        if (result == null || result.trim().equals("") || result.equals(EMPTY_VALUE)) {
            // no sim 통신사의 표준화 장치.
            result = null;
            if (serviceState != null) {
                result = serviceState.getOperatorAlphaLong();
            }
            if (result == null || result.equals("")) {
                result = EMPTY_VALUE;
            }
        }
        return result;
    }

    private static String getRootedState() {
        if (ShellUtil.isRooted() == true) {
            return "YES";
        } else {
            return "NO";
        }
    }

    private static String getRootedStateCode() {
        if (getRootedState().equals("YES")) {
            return "0";
        }
        return "1";
    }

    private String getRealSizeText() {
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point realSize = new Point();
        display.getRealSize(realSize);
        final int realWidth = realSize.x;
        final int realHeight = realSize.y;

        return new String(realWidth + "(W)" + "x" + realHeight + "(H)");
    }

    private int getRealWidth() {
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point realSize = new Point();
        display.getRealSize(realSize);
        return realSize.x;
    }

    private int getRealHeight() {
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point realSize = new Point();
        display.getRealSize(realSize);
        return realSize.y;
    }

    public final int getScreenWidth(final Context ctx) {
        int width = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Rect rect = DisplayUtils.getScreenRect(activity, 0);
            width = rect.width();
        } else if (Integer.parseInt(Build.VERSION.SDK) > 16) {
            final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point realSize = new Point();
            display.getRealSize(realSize);
            width = realSize.x;
        } else if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
            width = getRawWidth();
        } else {
            width = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }
        return width;
    }

    public final int getScreenHeight(final Context ctx) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Rect rect = DisplayUtils.getScreenRect(activity, 0);
            height = rect.height();
        } else if (Integer.parseInt(Build.VERSION.SDK) > 16) {
            final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point realSize = new Point();
            display.getRealSize(realSize);
            height = realSize.y;
        } else if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
            height = getRawHeight();
        } else {
            height = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
        return height;
    }

    private static String getOsVersionProperty() {
        return System.getProperty("os.version");
    }

    private static String getSharedInfo() {
        return sharedInfo;
    }

    private String getInternalStorage() {
        final String path = StorageInfo.getInstance().getInternalPath();
        final String[] spaces = getStorageSizes(path);

        if (spaces == null) {
            return EMPTY_VALUE;
        }
        return formatStorage(spaces[1], spaces[0]);
    }

    private String getExternalStorage() {
        final String path = StorageInfo.getInstance().getSecondaryPath(activity);
        final String[] spaces = getStorageSizes(path);
        if (spaces == null) {
            return EMPTY_VALUE;
        }
        return formatStorage(spaces[1], spaces[0]);
    }

    private String[] getStorageSizes(final String path) {
        String[] result = null;
        try {
            if (path != null) {
                final long availableSpace = StorageInfo.getInstance().getAvailableSize(path);
                final long totalSpace = StorageInfo.getInstance().getTotalSize(path);
                if (totalSpace != 0) {
                    final String totalSpaceText = Formatter.formatFileSize(activity, totalSpace);
                    final String availableSpaceText = Formatter.formatFileSize(activity, availableSpace);
                    result = new String[]{totalSpaceText, availableSpaceText};
                }
            }
        } catch (final Exception e) {
            RemoteLog.error(TAG, "Cannot access path: " + path + ":" + e.getLocalizedMessage());
        }
        return result;
    }

    private static int getDataPartitionUsage() {
        String path = ((File) ReflectiveLookup.getDataDirectory()).getAbsolutePath();
        long available = StorageInfo.getInstance().getAvailableSize(path);
        long total = StorageInfo.getInstance().getTotalSize(path);
        return StorageInfo.getInstance().getUsagePercent(available, total);
    }

    private int getCombinedStorageUsage() {
        String externalPath = StorageInfo.getInstance().getExternalPath();
        long externalAvailable = StorageInfo.getInstance().getAvailableSize(externalPath);
        long externalTotal = StorageInfo.getInstance().getTotalSize(externalPath);
        long totalAvailableSize = externalAvailable;
        long totalSize = externalTotal;
        String secondaryPath = StorageInfo.getInstance().getSecondaryPath(activity);
        if (secondaryPath != null) {
            totalAvailableSize += StorageInfo.getInstance().getAvailableSize(secondaryPath);
            totalSize += StorageInfo.getInstance().getTotalSize(secondaryPath);
        }
        return StorageInfo.getInstance().getUsagePercent(totalAvailableSize, totalSize);
    }

    private static String formatStorage(final String availableSpace, final String totalSpace) {
        return String.format("%s(AVAILABLE) / %s(TOTAL)", availableSpace, totalSpace);
    }

    private String getSignalPercent() {
        try {

            final WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            final int wState = wifi.isWifiEnabled() ? WifiManager.WIFI_STATE_ENABLED : wifi.getWifiState();
            int rssi = wifi.getConnectionInfo().getRssi();
            int level;

            if (rssi == Integer.MAX_VALUE) {
                level = -1;
            } else if (rssi <= MIN_RSSI) {
                level = 0;
            } else if (rssi >= MAX_RSSI) {
                level = 99;
            } else {
                int range = MAX_RSSI - MIN_RSSI;
                level = (int) Math.round((rssi - MIN_RSSI) / (range / (double) 99));
            }

            return level + "%";

        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
            return "0%";
        }
    }

    private String getSignalLevelCode() {
        int percent = Integer.parseInt(getSignalPercent().replace("%", ""));

        String level = "0";

        if (percent >= 80)
            level = "2";
        else if (percent < 80 && percent > 20) {
            level = "1";
        }
        return level;
    }

    private String getSignalStatus() {
        if (getPhoneNumber().equals(EMPTY_VALUE) && hasSim() == false) {
            return EMPTY_VALUE;
        } else if (this.signalLevel != null) {
            return this.signalLevel;
        } else {
            return "0%";
        }

    }

    @SuppressWarnings("deprecation")
    private boolean hasSim() {
        TelephonyManager mgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return mgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    private String getSignalLevelText() {
        String status = getSignalStatus();

        int intStatus = 0;
        String lvlStatus = "0";
        if (status.equals(EMPTY_VALUE)) {
            lvlStatus = "0";
        } else {
            intStatus = Integer.parseInt(status.replace("%", ""));
            if (intStatus >= 80) {
                lvlStatus = "2";
            } else if (intStatus < 80 && intStatus > 20) {
                lvlStatus = "1";
            } else {
                lvlStatus = "0";
            }
        }

        return lvlStatus;
    }

    public final void stopListening() {
        try {
            if (activity != null) {
                if (unregistered == false) {
                    activity.unregisterReceiver(batteryReceiver);
                    // phone state listener 해지.
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
                    unregistered = true;
                }
            }
        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
        }
    }

    final boolean isCdma() {
        return !signalData.hasNoSignal() && !signalData.isGsm();
    }

    private boolean isEvdo() {
        return serviceState != null && serviceState.toString().toLowerCase().contains("evdo");
    }

    private static String getEmptyString() {
        return "";
    }

    final boolean isLte() {
        final TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    static void updatePhoneState(SystemInfo info) {
        info.updateSignalStrength();
    }

    private void updateSignalStrength() {
        boolean isInService = false;
        if (!signalData.hasNoSignal()) {
            if (serviceState != null) {
                switch (serviceState.getState()) {
                    case ServiceState.STATE_OUT_OF_SERVICE:
                    case ServiceState.STATE_POWER_OFF:
                        isInService = false;
                        break;
                    default:
                        isInService = true;
                        break;
                }
            }

            if (isInService != false) {
                if (isLte() != false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int rsrp = signalData.getLteRsrp();
                    int rssnr = signalData.getLteRssnr();
                    int rsrpLevel, snrLevel, level;
                    if (rsrp == Integer.MAX_VALUE) {
                        rsrpLevel = 0;
                    } else if (rsrp >= -95) {
                        rsrpLevel = 100;
                    } else if (rsrp >= -105) {
                        rsrpLevel = 75;
                    } else if (rsrp >= -115) {
                        rsrpLevel = 50;
                    } else {
                        rsrpLevel = 25;
                    }
                    if (rssnr == Integer.MAX_VALUE) {
                        snrLevel = 0;
                    } else if (rssnr >= 45) {
                        snrLevel = 100;
                    } else if (rssnr >= 10) {
                        snrLevel = 75;
                    } else if (rssnr >= -30) {
                        snrLevel = 50;
                    } else {
                        snrLevel = 25;
                    }
                    if (rsrp == Integer.MAX_VALUE) {
                        level = snrLevel;
                    } else if (rssnr == Integer.MAX_VALUE) {
                        level = rsrpLevel;
                    } else {
                        level = snrLevel > rsrpLevel ? snrLevel : rsrpLevel;
                    }
                    RemoteLog.info(TAG, "Lte rsrp level: " + rsrpLevel + " snr level: " + snrLevel + " level: " + level);

                    signalLevel = level + "%";

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    final int levelCode = signalData.getLevel();
                    String levelText = "0%";

                    if (AppUtil.isFiveLevelSignalDevice(activity) && AppUtil.isFiveLevelSignalSupported()) {
                        if (levelCode == SignalStrengthHelper.levelFully) {
                            levelText = "100%";
                        } else if (levelCode == SignalStrengthHelper.levelGreat) {
                            levelText = "80%";
                        } else if (levelCode == SignalStrengthHelper.levelGood) {
                            levelText = "60%";
                        } else if (levelCode == SignalStrengthHelper.levelModerate) {
                            levelText = "40%";
                        } else if (levelCode == SignalStrengthHelper.levelPoor) {
                            levelText = "20%";
                        }
                    } else {
                        if (levelCode == SignalStrengthHelper.levelGreat) {
                            levelText = "100%";
                        } else if (levelCode == SignalStrengthHelper.levelGood) {
                            levelText = "75%";
                        } else if (levelCode == SignalStrengthHelper.levelModerate) {
                            levelText = "50%";
                        } else if (levelCode == SignalStrengthHelper.levelPoor) {
                            levelText = "25%";
                        }
                    }
                    signalLevel = levelText;
                    RemoteLog.info(TAG, "updateTelephonySignalStrength(ics) : " + signalLevel);

                } else {
                    String levelText = "0%";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && isLte() != false) {
                        final int value = signalData.getDbm();
                        if (value >= -75) {
                            levelText = "100%";
                        } else if (value >= -85) {
                            levelText = "75%";
                        } else if (value >= -95) {
                            levelText = "50%";
                        } else if (value >= -100) {
                            levelText = "25%";
                        }
                        signalLevel = levelText;
                        return;
                    }

                    if (!isCdma()) {
                        RemoteLog.info(TAG, "communication mode : GSM");
                        final int strength = signalData.getGsmSignalStrength();
                        if (strength > 2 && strength != 99) {
                            if (strength >= 12) {
                                levelText = "100%";
                            } else if (strength >= 8) {
                                levelText = "75%";
                            } else if (strength >= 5) {
                                levelText = "50%";
                            } else {
                                levelText = "25%";
                            }

                        } else {
                            levelText = "0%";
                        }
                    } else {
                        if (serviceState != null) {
                            RemoteLog.info(TAG, "ServiceState:" + serviceState.toString());
                        }
                        // levels range from 0 (none) to 4 (best)
                        int level;
                        if (callState != 0 || !isEvdo()) {
                            RemoteLog.info(TAG, "communication mode : CDMA");
                            final SignalStrength signalStrength = signalData.getSignalStrength();
                            final int dbm = signalStrength.getCdmaDbm();
                            final int ecio = signalStrength.getCdmaEcio();
                            int levelDbm = LEVEL_NONE;
                            int levelEcio;

                            if (dbm >= -75) {
                                levelDbm = 4;
                            } else if (dbm >= -85) {
                                levelDbm = 3;
                            } else if (dbm >= -95) {
                                levelDbm = 2;
                            } else if (dbm >= -100) {
                                levelDbm = 1;
                            }

                            if (ecio >= -90) {
                                levelEcio = 4;
                            } else if (ecio >= -110) {
                                levelEcio = 3;
                            } else if (ecio >= -130) {
                                levelEcio = 2;
                            } else if (ecio >= -150) {
                                levelEcio = 1;
                            } else {
                                levelEcio = LEVEL_NONE;
                            }
                            level = levelDbm >= levelEcio ? levelEcio : levelDbm;

                        } else {
                            RemoteLog.info(TAG, "communication mode : EVDO");
                            final SignalStrength signalStrength = signalData.getSignalStrength();
                            final int dbm = signalStrength.getEvdoDbm();
                            final int snr = signalStrength.getEvdoSnr();
                            int levelDbm = LEVEL_NONE;
                            int levelSnr;
                            if (dbm >= -65) {
                                levelDbm = 4;
                            } else if (dbm >= -75) {
                                levelDbm = 3;
                            } else if (dbm >= -90) {
                                levelDbm = 2;
                            } else if (dbm >= -105) {
                                levelDbm = 1;
                            }

                            if (snr >= 7) {
                                levelSnr = 4;
                            } else if (snr >= 5) {
                                levelSnr = 3;
                            } else if (snr >= 3) {
                                levelSnr = 2;
                            } else if (snr > 0) {
                                levelSnr = 1;
                            } else {
                                levelSnr = LEVEL_NONE;
                            }
                            level = levelDbm >= levelSnr ? levelSnr : levelDbm;

                        }

                        if (level == 0) {
                            levelText = "0%";
                        } else if (level == 4) {
                            levelText = "100%";
                        } else if (level == 3) {
                            levelText = "75%";
                        } else if (level == 2) {
                            levelText = "50%";
                        } else {
                            levelText = "25%";
                        }
                    }

                    signalLevel = levelText;
                }
                return;
            }
        }
        RemoteLog.debug(TAG, "updateTelephonySignalStrength: no service");
        signalData.setSignalStrength(null);
    }

    private boolean isServiceAvailable() {
        boolean serviceStart = false;
        if (serviceState != null) {
            switch (serviceState.getState()) {
                case ServiceState.STATE_OUT_OF_SERVICE:
                case ServiceState.STATE_POWER_OFF:
                    serviceStart = false;
                    break;
                default:
                    serviceStart = true;
                    break;
            }
        }
        return serviceStart;
    }

    private String getSignalPercentText(final int levelCode) {
        String levelText = "0%";
        if (AppUtil.isFiveLevelSignalDevice(activity) && AppUtil.isFiveLevelSignalSupported()) {
            if (levelCode == SignalStrengthHelper.levelFully) {
                levelText = "100%";
            } else if (levelCode == SignalStrengthHelper.levelGreat) {
                levelText = "80%";
            } else if (levelCode == SignalStrengthHelper.levelGood) {
                levelText = "60%";
            } else if (levelCode == SignalStrengthHelper.levelModerate) {
                levelText = "40%";
            } else if (levelCode == SignalStrengthHelper.levelPoor) {
                levelText = "20%";
            }
        } else {
            if (levelCode == SignalStrengthHelper.levelGreat) {
                levelText = "100%";
            } else if (levelCode == SignalStrengthHelper.levelGood) {
                levelText = "75%";
            } else if (levelCode == SignalStrengthHelper.levelModerate) {
                levelText = "50%";
            } else if (levelCode == SignalStrengthHelper.levelPoor) {
                levelText = "25%";
            }
        }
        return levelText;
    }

    private static int getCdmaLevel(final SignalStrength signalStrength) {
        int levelDbm, levelEcio;
        final int dbm = signalStrength.getCdmaDbm();
        final int ecio = signalStrength.getCdmaEcio();
        if (dbm >= -75) {
            levelDbm = 4;
        } else if (dbm >= -85) {
            levelDbm = 3;
        } else if (dbm >= -95) {
            levelDbm = 2;
        } else if (dbm >= -100) {
            levelDbm = 1;
        } else {
            levelDbm = 0;
        }
        // Ec/Io are in dB*10
        if (ecio >= -90) {
            levelEcio = 4;
        } else if (ecio >= -110) {
            levelEcio = 3;
        } else if (ecio >= -130) {
            levelEcio = 2;
        } else if (ecio >= -150) {
            levelEcio = 1;
        } else {
            levelEcio = 0;
        }
        return (levelDbm >= levelEcio) ? levelEcio : levelDbm;
    }

    private static int getEvdoLevel(final SignalStrength signalStrength) {
        int levelEvdoDbm, levelEvdoSnr;
        final int evdoDbm = signalStrength.getEvdoDbm();
        final int evdoSnr = signalStrength.getEvdoSnr();
        if (evdoDbm >= -65) {
            levelEvdoDbm = 4;
        } else if (evdoDbm >= -75) {
            levelEvdoDbm = 3;
        } else if (evdoDbm >= -90) {
            levelEvdoDbm = 2;
        } else if (evdoDbm >= -105) {
            levelEvdoDbm = 1;
        } else {
            levelEvdoDbm = 0;
        }
        if (evdoSnr >= 7) {
            levelEvdoSnr = 4;
        } else if (evdoSnr >= 5) {
            levelEvdoSnr = 3;
        } else if (evdoSnr >= 3) {
            levelEvdoSnr = 2;
        } else if (evdoSnr > 0) {
            levelEvdoSnr = 1;
        } else {
            levelEvdoSnr = 0;
        }
        return (levelEvdoDbm >= levelEvdoSnr) ? levelEvdoSnr : levelEvdoDbm;
    }

    private static String getDbmLevelText(final int dbm) {
        return dbm >= -75 ? "100%" : dbm >= -85 ? "75%" : dbm >= -95 ? "50%" : dbm >= -100 ? "25%" : "0%";
    }

    private static String getLteLevelText(final int rsrp, final int rssnr) {
        int snrLevel = 0;
        int rsrpLevel;
        if (rsrp == Integer.MAX_VALUE) {
            rsrpLevel = 0;
        } else if (rsrp >= -95) {
            rsrpLevel = 100;
        } else if (rsrp >= -105) {
            rsrpLevel = 75;
        } else if (rsrp >= -115) {
            rsrpLevel = 50;
        } else {
            rsrpLevel = 25;
        }
        if (rssnr != Integer.MAX_VALUE) {
            if (rssnr >= 45) {
                snrLevel = 100;
            } else if (rssnr >= 10) {
                snrLevel = 75;
            } else if (rssnr >= -30) {
                snrLevel = 50;
            } else {
                snrLevel = 25;
            }
        }
        int level;
        if (rsrp == Integer.MAX_VALUE) {
            level = snrLevel;
        } else if (rssnr != Integer.MAX_VALUE && snrLevel > rsrpLevel) {
            level = snrLevel;
        } else {
            level = rsrpLevel;
        }
        RemoteLog.info(TAG, "Lte rsrp level: " + rsrpLevel + " snr level: " + snrLevel + " level: " + level);
        return level + "%";
    }

    public PhoneStateListener signalListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            final String level = getSignalPercentText(signalStrength.getLevel());
            RemoteLog.info(TAG, "signal strength changed(ics) : " + level);

            signalData.setSignalStrength(signalStrength);
            updateSignalStrength();
        }

        @Override
        public void onServiceStateChanged(final ServiceState newState) {
            /*
             * If serviceState is changed without signal strength being changed, we need to clear the signal strength
             */
            if (newState != null && newState.getState() != ServiceState.STATE_IN_SERVICE) {
                if (serviceState != null && serviceState.getState() == ServiceState.STATE_IN_SERVICE) {
                    signalData.setSignalStrength(null);
                }
            }
            serviceState = newState;

            updateSignalStrength();
        }
    };

    private String getVisibleDisplaySize() {
        final Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.width() + "(W) X " + rect.height() + "(H)";
    }

    private static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    private String getDeviceId() {
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        final String deviceId;
        try {
            deviceId = mTelMgr.getDeviceId();
        } catch (SecurityException e) {
            // Refused to apps since Android 10.
            RemoteLog.error(TAG, e.getLocalizedMessage());
            return EMPTY_VALUE;
        }
        if (deviceId == null || deviceId.length() <= 0 || deviceId.equals("0") || AppConfig.hidePrivateInfo) {
            return EMPTY_VALUE;
        }
        return deviceId;
    }

    private static String getAdditionalInfo() {
        if (AppConfig.additionalInfo != null && !AppConfig.additionalInfo.equals("")) {
            return AppConfig.additionalInfo;
        }
        return null;
    }

    private static String getSoftwareVersion() {
        String version = "";
        try {
            final Object process = ReflectionHelper.exec(StringCipher.decrypt(""));
            if (ReflectionHelper.waitForProcess(process) == 0) {
                final InputStream stream = ReflectionHelper.getInputStream(process);
                final String output = readStream(stream);
                final int swVersionIndex = output.indexOf("ro.sw.version");
                final int buildDateIndex = output.indexOf("ro.sw.build_date");
                final int lgeVersionIndex = output.indexOf("ro.build.lge.version.release");
                if (swVersionIndex == -1 && buildDateIndex == -1) {
                    if (lgeVersionIndex == -1) {
                        return null;
                    }
                    final int start = output.indexOf("[", lgeVersionIndex);
                    version = output.substring(start + 1, output.indexOf("]", start));
                } else {
                    if (swVersionIndex != -1) {
                        final int start = output.indexOf("[", swVersionIndex);
                        version = output.substring(start + 1, output.indexOf("]", start));
                    }
                    if (buildDateIndex != -1) {
                        final int start = output.indexOf("[", buildDateIndex);
                        final int end = output.indexOf("]", start);
                        version = version + " " + output.substring(start + 1, end);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (version.trim().equals("")) {
            version = null;
        }
        return version;
    }

    private static String readStream(final InputStream stream) throws IOException {
        if (stream != null) {
            final byte[] buffer = new byte[1024];
            String result = "";
            int read;
            while ((read = stream.read(buffer)) >= 0) {
                result = result + new String(buffer, 0, read);
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the hardware resolution of the default display.
     */
    private String getResolution() {
        String sRealResolution = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Rect rect = DisplayUtils.getScreenRect(activity, 0);
            RemoteLog.info(TAG, "hardware width : " + rect.width() + ", hardware height : " + rect.height());
            sRealResolution = new String(rect.width() + "(W)" + "x" + rect.height() + "(H)");
        } else if (Integer.parseInt(Build.VERSION.SDK) > 16) {
            sRealResolution = getRealSizeText();
        } else if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
            sRealResolution = getRawSizeText();
        } else {
            final DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sRealResolution = new String(dm.widthPixels + "(W)" + "x" + dm.heightPixels + "(H)");
        }
        return sRealResolution;
    }

    private int getSettingValue1() {
        int status = -1;
        try {
            status = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")), 0);
        } catch (Exception e) {
            // not handled
        }
        return status;
    }

    private int getSettingValue2() {
        int status = -1;
        try {
            status = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")), 0);
        } catch (Exception e) {
            // not handled
        }
        return status;
    }

    private int getSettingValue3() {
        int status = -1;
        try {
            status = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")), 0);
        } catch (Exception e) {
            // not handled
        }
        return status;
    }

    private String getLocaleLanguage() {
        return activity.getResources().getConfiguration().locale.getLanguage().toUpperCase();
    }

    private int getSettingValue4() {
        int status = -1;
        try {
            status = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")), 0);
        } catch (Exception e) {
            // not handled
        }
        return status;
    }

    private String getRingerState() {
        AudioManager mAudMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (mAudMgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT || mAudMgr.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return "OFF";
        } else
            return "ON";
    }

    private static String toOnOff(final int nType) {
        return nType == 0 ? "OFF" : "ON";
    }

    private String getSimSerialNumber() {
        String simSerialNumber;
        final TelephonyManager mTelMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (mTelMgr.getSimSerialNumber() == null) {
                simSerialNumber = EMPTY_VALUE;
            } else
                simSerialNumber = mTelMgr.getSimSerialNumber();
        } catch (SecurityException e) {
            // Refused to apps since Android 10.
            RemoteLog.error(TAG, e.getLocalizedMessage());
            simSerialNumber = EMPTY_VALUE;
        }
        return simSerialNumber;
    }

    private String[] memoryStrings;

    private String getMemorySizeText() {
        memoryStrings = readMemoryInfo();
        return memoryStrings[1] + "(AVAILABLE) / " + memoryStrings[0] + "(TOTAL)";
    }

    private String getMemoryUsageLevel() {
        int iTotal = Integer.parseInt(AppUtil.extractDigits(memoryStrings[0].trim()));
        int iFree = Integer.parseInt(AppUtil.extractDigits(memoryStrings[1].trim()));
        // "2": available is at least 80% of total
        if (iTotal / 10 * 8 <= iFree) {
            return "2";
        } else if (iTotal / 10 * 8 > iFree && iTotal / 10 * 2 < iFree) {// "1": between 20% and 80%
            return "1";
        } else {// "0": 20% or less
            return "0";
        }
    }

    private String[] readMemoryInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))), 1024);
            String totalLine = null;
            String freeLine = null;
            String line;
            while ((line = reader.readLine()) != null) {
                RemoteLog.info(TAG, line);
                if (line.startsWith("MemTotal")) {
                    totalLine = line;
                } else if (line.startsWith("MemFree")) {
                    freeLine = line;
                }
                if (totalLine != null && freeLine != null)
                    break;
            }
            long[] aResult = new long[3];
            aResult[0] = parseMemValue(totalLine);
            aResult[1] = parseMemValue(freeLine);

            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            aResult[2] = mi.availMem;
            return new String[]{formatMegabytes(aResult[0]), formatMegabytes(aResult[2])};
        } catch (IOException e) {
            RemoteLog.error(TAG, e.getLocalizedMessage());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    RemoteLog.error(TAG, e.getLocalizedMessage());
                }
            }
        }
    }

    private int getMemoryUsagePercent() {BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))), 1024);
            String line;
            double iTotalMemory = 0;
            Long lFreeMemory;
            while ((line = reader.readLine()) != null) {
                RemoteLog.info(TAG, line);
                if (line.startsWith("MemTotal")) {
                    iTotalMemory = parseMemValue(line);
                    break;
                }

            }
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            lFreeMemory = mi.availMem;
            return (int) ((iTotalMemory - lFreeMemory) / iTotalMemory * 100);
        } catch (IOException e) {
            RemoteLog.error(TAG, e.getLocalizedMessage());
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    RemoteLog.error(TAG, e.getLocalizedMessage());
                }
            }
        }
    }

    private static long parseMemValue(String line) {
        if (line != null) {
            int idx = line.indexOf(':');
            if (idx != -1) {
                String value = line.substring(idx + 1).trim();
                idx = value.lastIndexOf(' ');
                if (idx != -1) {
                    String unit = value.substring(idx + 1);
                    try {
                        long mem = Long.parseLong(value.substring(0, idx).trim());
                        if ("kb".equalsIgnoreCase(unit)) {
                            mem *= 1024;
                        } else if ("mb".equalsIgnoreCase(unit)) {
                            mem *= 1024;
                            mem *= 1024;
                        } else if ("gb".equalsIgnoreCase(unit)) {
                            mem *= 1024;
                            mem *= 1024;
                            mem *= 1024;
                        } else {
                            RemoteLog.info(TAG, "Unexpected mem unit format: " + value);
                        }
                        return mem;
                    } catch (Exception e) {
                        RemoteLog.error(TAG, e.getLocalizedMessage());
                    }
                } else {
                    RemoteLog.error(TAG, "Unexpected mem value format: " + value);
                }
            } else {
                RemoteLog.error(TAG, "Unexpected mem format: " + line);
            }
        }
        return -1;
    }

    private static String formatMegabytes(long mem) {
        return (mem / 1024 / 1024) + " MB";
    }

    String signalLevel;

    private String getWifiSsid() {
        try {
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getSSID();
                }
            }
        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
        }
        return EMPTY_VALUE;
    }

    private synchronized List getScanResults() {
        final WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {

            wifiManager.startScan();
            final List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults == null || scanResults.isEmpty()) {
                return null;
            }
            return scanResults;
        }
        return null;
    }

    private String getScanResultsText() {
        final List scanList = getScanResults();
        String result = "";
        if (scanList == null || scanList.isEmpty()) {
            result = EMPTY_VALUE;
        } else {
            final StringBuffer wifiText = new StringBuffer();

            for (final ScanResult scanResult : (List<ScanResult>) scanList) {
                if (scanResult.SSID.length() > 0) {
                    wifiText.append(scanResult.SSID + "//");
                }
            }
            if (wifiText.length() == 0) {
                result = EMPTY_VALUE;
            } else
                result = wifiText.toString();
        }
        return result;
    }

    private String isSettingOn() {
        String result = NO_VALUE;

        int isSettingOn = 0;
        try {
            isSettingOn = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")));
        } catch (Exception e) {
            // not handled
        }

        if (isSettingOn > 0) {
            result = YES_VALUE;
        }
        return result;
    }

    private int getRawWidth() {
        int result = 0;
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        try {
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            return (Integer) mGetRawW.invoke(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private int getRawHeight() {
        int result = 0;
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        try {
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            return (Integer) mGetRawH.invoke(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getRawSizeText() {
        String result = "";
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int realHeight;
        try {
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            realHeight = (Integer) mGetRawH.invoke(display);
            int realWidth = (Integer) mGetRawW.invoke(display);
            result = new String(realWidth + "(W)" + "x" + realHeight + "(H)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getMetricsSizeText() {

        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new String(dm.widthPixels + "(W)" + "x" + dm.heightPixels + "(H)");
    }

    // Acount 정보를 넣는 coding.
    private String getAccountNames() {
        Account[] accounts;
        String result = "EMPTY";
        accounts = AccountManager.get(activity).getAccounts();
        if (accounts == null || accounts.length == 0) {

        } else if (AppConfig.hidePrivateInfo) {
        } else {
            final StringBuffer stringBuffer = new StringBuffer("");
            for (final Account account : accounts) {
                if (account.name.contains("@"))
                    stringBuffer.append(account.name + ", ");
            }
            int length = stringBuffer.length();
            if (length > 2)
                stringBuffer.delete(length - 2, length);
            result = stringBuffer.toString();
        }
        return result;
    }

    private String getBackgroundDataState() {
        final ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getBackgroundDataSetting() ? YES_VALUE : NO_VALUE;
    }

    private static String getMasterSyncState() {
        return ContentResolver.getMasterSyncAutomatically() ? YES_VALUE : NO_VALUE;
    }

    private String getRingerModeText() {
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                return "YES";
            case AudioManager.RINGER_MODE_VIBRATE:
            case AudioManager.RINGER_MODE_NORMAL:
                return "NO";
        }
        return "Unknown";
    }

    private int getRingVolumePercent() {
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING) * 100;
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        return volume / maxVolume;
    }

    private int getMusicVolumePercent() {
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volume / maxVolume;
    }

    private String getUsageState() {
        int status = 0;
        try {
            status = ReflectionHelper2.getSystemInt(activity, ReflectionHelper2.readSystemConstant(StringCipher.decrypt("")));
        } catch (Exception e) {
            // not handled
        }
        return status > 0 ? "USE" : "UNUSE";
    }

    private String getActiveState() {
        int status = 0;
        try {
            status = ReflectionHelper2.getSecureInt(activity, ReflectionHelper2.readSecureConstant(StringCipher.decrypt("")));
        } catch (Exception e) {
            // not handled
        }
        return status > 0 ? "USE" : "UNUSE";
    }

    private String isRoaming() {
        final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? NO_VALUE : info.isRoaming() ? YES_VALUE : NO_VALUE;
    }

    private static String getKernelVersion() {
        final String FORMAT_EXPRESSION = "\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\(.*?(?:\\(.*?\\)).*?\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)";
        final String PROC_VERSION_FILE = "/proc/version";

        String version;

        try {
            final BufferedReader reader = new BufferedReader(new FileReader(PROC_VERSION_FILE), 256);
            try {
                final String line = reader.readLine();
                final Pattern p = Pattern.compile(FORMAT_EXPRESSION);
                final Matcher m = p.matcher(line);

                if (!m.matches()) {
                    RemoteLog.error("kernelinfo", "Regex did not match on /proc/version: " + line);
                    return "Unavailable";
                } else if (m.groupCount() < 4) {
                    RemoteLog.error("kernelinfo", "Regex match on /proc/version only returned " + m.groupCount() + " groups");
                    return "Unavailable";
                } else {
                    version = m.group(1) + "\n" + m.group(2) + " " + m.group(3) + "\n" + m.group(4);
                    return version;
                }
            } finally {
                reader.close();
            }
        } catch (final IOException e) {
            RemoteLog.error(TAG, "IO Exception when getting kernel version for Device Info screen");

            return "Unavailable";
        }
    }

    private String getMemInfoText() {
        final ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        final StringBuffer memText = new StringBuffer();
        RandomAccessFile reader = null;
        try {

            reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();

            while (load != null) {
                memText.append(load + "\n");
                load = reader.readLine();

            }
        } catch (final Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    RemoteLog.error(TAG, Log.getStackTraceString(e));
                }
            }
        }

        memText.append("\nAvailMem : \t" + mi.availMem + " bytes\n");
        memText.append("LowMemory : \t" + mi.lowMemory + "\n");
        memText.append("Threshold : \t" + mi.threshold + " bytes\n");

        return memText.toString();
    }

    public static String getMacAddress() {
        String macAddress = "";
        try {
            final WifiManager wifiManager = (WifiManager) AppUtil.context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
            macAddress = "";
        }
        return macAddress;
    }

    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (final SocketException ex) {
            RemoteLog.error(TAG, ex.getMessage());
        }
        return null;
    }

    private String getBuildInfo() {
        return AppUtil.getDeviceDetails(activity).replace("\n  ", "");
    }

    private android.telephony.TelephonyManager telephonyManager;

    private void startListening() {
        try {
            activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_DATA_ACTIVITY
                    | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
        } catch (Exception e) {
            RemoteLog.error(TAG, Log.getStackTraceString(e));
        }
    }

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

}
