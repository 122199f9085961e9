package com.raltetix.rs.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.raltetix.commons.reflect.ReflectionHelper;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class LogReader {
	private static final String TAG = "LogInfo";
	private final int MODE_FIRST_500 = 0;
	private final int MODE_FIRST_1000 = 1;
	private final int MODE_LAST_500 = 2;
	private final int MODE_LAST_1000 = 3;

	public static String lastError;
	static byte[] responseBytes;
	static Activity activity;

	private static final String CLOG_LEVEL_KEY = "clog_level";
	private static final String TAG_FILTER_KEY = "tag_filter";
	private static final String PID_FILTER_KEY = "pid_filter";

	private static final int FLAG_VERBOSE = 1;
	private static final int FLAG_DEBUG = 2;
	private static final int FLAG_INFO = 4;
	private static final int FLAG_WARN = 8;
	private static final int FLAG_ERROR = 16;
	private static final int FLAG_FATAL = 32;
	private static final int FLAG_SILENT = 64;
	private static final int FLAG_OTHER = 128;

	private BufferedReader reader;
	private static byte[][] outputBuffers;
	ArrayList entries = new ArrayList();
	private ArrayList chunks = new ArrayList();
	private int chunkCount = 0;
	private String command;
	private final int MAX_LINES = 500000;
	
	/**
	 * Stores the activity in a static field shared by all instances, and the static helpers depend
	 * on it.
	 */
	public LogReader(Activity act){
		activity = act;
	}

	public final byte[][] readLogChunks(int logType, int logLength) {
		try {
			RemoteLog.info(TAG, "logType : " + logType + ", logLength : " + logLength);
			if (entries == null) {
				entries = new ArrayList();
				RemoteLog.debug(TAG, "Loglist is recreated.");
			}
			chunks.clear();
			entries.clear();
			if (reader == null) {

				// The local logcat command is used when running standalone, while reconnecting,
				// when READ_LOGS is already held, or when no remote agent can return a file
				// descriptor. Otherwise logcat writes to temp.log inside the agent's package
				// directory.
				if (ServiceBind.getInstance(null).isStandalone() || ReconnectManager.isRunningReconnect || hasReadLogsPermission() || ServiceBind.getRemoteAgent() == null ||  !ServiceBind.getRemoteAgent().supportsFileDescriptor()) {
					// Values 0 to 5 use a fixed dump command. Any other value reuses the agent's
					// configured adb command with its "adb " prefix removed.
					if (logLength <= 5 && logLength >= 0) {
						command = "logcat -d -v time";
					} else {
						command = AgentState.getAdbCommand().toString();
						command = command.replace("adb ", "");
						command += " -v time -d";
						RemoteLog.info(TAG, "adbCommand : " + command);
					}
				} else {
					String pkg = ServiceBind.getRemoteAgent().getPackageName();
					if (logLength <= 5 && logLength >= 0) {
						command = "/system/bin/logcat -f /data/data/" + pkg + "/temp.log -d -v time";
					} else {
						command = AgentState.getAdbCommand().toString();
						command = command.replace("adb ", "");
						// The absolute path is added only once, so a command that already names
						// /system/bin/logcat is not rewritten twice.
						if (!command.contains("/system/bin/logcat")) {
							command = command.replace("logcat", "/system/bin/logcat");
						}
						command += " -f /data/data/" + pkg + "/temp.log -v time -d";
						RemoteLog.info(TAG, "adbCommand : " + command);
					}
				}
			}
			// The task fills entries on another thread. This thread waits on this object's monitor
			// for at most 10 seconds, so on timeout it continues with whatever entries were
			// gathered so far.
			new Thread(new LogReaderTask(this, logType, logLength)).start();
			synchronized (this) {
				try {
					wait(10000);
				} catch (InterruptedException e) {
					RemoteLog.error(TAG, Log.getStackTraceString(e));
					notify();
				}
			}
			// Empty or absent output yields null rather than an empty array, so callers must
			// handle null.
			if (entries == null || entries.size() == 0) {
				return null;
			}
			
			int entryCount = entries.size();
			RemoteLog.info(TAG, "logcat_count : " + entryCount);
			StringBuilder sb = new StringBuilder();
			// logLength 0 to 3 select a fixed window of entries. Any other value sends everything
			// that was read, and that path is also limited by the character budget in
			// collectEntries.
			switch (logLength) {
			case 0: appendEntries(sb, entryCount); break;
			case 1: appendFirst1000(sb, entryCount); break;
			case 2: appendLast500(sb, entryCount); break;
			case 3: appendLast1000(sb, entryCount); break;
			default : appendAll(sb, entryCount); break;
			}
			entries.clear();
			// Removes only a trailing "&&" separator, one that starts within the last three
			// characters, so the final record does not end with an empty split field.
			if(sb.lastIndexOf("&&") >= (sb.length() - 3))
				sb.replace(sb.lastIndexOf("&&"), sb.length(), "");
			// The text is cut into 50000-char chunks. For example, 120000 chars gives chunks of
			// 50000, 50000 and 20000. A cut can fall in the middle of a record.
			while (sb.length() > 50000) {
					chunks.add(sb.substring(0, 50000));
					sb = sb.delete(0, 50000);
			}
			if (sb.length() > 0) {
				chunks.add(sb.toString());
				sb.delete(0, sb.length() - 1);
			}		
		      chunkCount = chunks.size();
		      
		    // outputBuffers is static and holds exactly one slot per chunk, so no chunk of an
		    // earlier call is sent again.
		    if(outputBuffers == null){
		    	outputBuffers = new byte[chunkCount][];
		    } else if(outputBuffers.length != chunkCount){
		    	for(int i = 0; i < outputBuffers.length; i++){
		    		outputBuffers[i] = null;
		    	}
		    	outputBuffers = null;
		    	outputBuffers = new byte [chunkCount][];
		    }
		    // each buffer: 4-byte length, UTF-16LE text, 2-byte zero terminator
		    for (int i = 0; i < chunkCount; i++) {
		    	byte[] pdu = ((String) chunks.get(i)).getBytes("UTF-16LE");
		    	int pduLength = pdu.length;
		    	
		    	// Buffers are reused across calls: a large enough buffer is zeroed instead of
		    	// reallocated, so stale bytes past the new text read as zero.
		    	if (outputBuffers[i] == null) {
					outputBuffers[i] = new byte[4 + pduLength + 2];
				} else if (outputBuffers[i].length < (4 + pduLength + 2)) {
					outputBuffers[i] = null;
					outputBuffers[i] = new byte[4 + pduLength + 2];
				} else {
					Arrays.fill(outputBuffers[i], (byte) 0);
				}
		    	
		    	// The length field counts the text bytes plus the 2-byte terminator but not the 4
		    	// prefix bytes.
		    	byte[] pduLengthByte = ByteUtils.intToBytesLE(pduLength+2);
		    	byte[] zeroterminator = new byte[2];
		    	System.arraycopy(pduLengthByte, 0, outputBuffers[i], 0, 4);
				System.arraycopy(pdu, 0, outputBuffers[i], 4, pduLength);
				System.arraycopy(zeroterminator, 0, outputBuffers[i], 4 + pduLength, 2);
		    }
		    
		    return outputBuffers;
		
		} catch (UnsupportedEncodingException e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
		} catch (Error e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
		}
		return null;
	}
		
	private void appendEntries(StringBuilder sb, int count) {
		if(count > 500)
			count = 500;
		for(int i = 0; i < count; i++) {
			sb = appendEntry(sb,(LogEntry) entries.get(i));
		}
	}
	
	private void appendFirst1000(StringBuilder sb, int count) {
		if(count > 1000)
			count = 1000;
		for(int i = 0; i < count; i++) {
			sb = appendEntry(sb,(LogEntry) entries.get(i));
		}
	}
	
	private void appendLast500(StringBuilder sb, int count) {		
		if(count > 500) {
			for(int i = count - 500; i < count; i++) {
				sb = appendEntry(sb,(LogEntry) entries.get(i));
			}
		} else {
			for(int i = 0; i < count; i++) {
				sb = appendEntry(sb,(LogEntry) entries.get(i));
			}
		}
	}
	
	private void appendLast1000(StringBuilder sb, int count) {
				
		if(count > 1000) {
			for(int i = count - 1000; i < count; i++) {
				sb = appendEntry(sb,(LogEntry) entries.get(i));
			}
		} else {
			for(int i = 0; i < count; i++) {
				sb = appendEntry(sb,(LogEntry) entries.get(i));
			}
		}
	}

	private void appendAll(StringBuilder sb, int count) {
		for(int i = 0; i < count; i++) {
			sb = appendEntry(sb,(LogEntry) entries.get(i));
		}
	}

	private static StringBuilder appendEntry(StringBuilder sb, LogEntry entry) {
		sb.append(entry.levelName).append("&/").append(entry.time).append(" ").append(entry.tag).append("(").append(entry.pid).append(")").append(entry.getMessage()).append("&&");
		return sb;
	}
	
	/**
	 * A multi-line layout with CRLF breaks and three blank lines between records.
	 */
	private static StringBuilder appendEntryDetailed(StringBuilder sb, LogEntry entry) {
		sb.append(entry.time).append("  ").append(entry.levelName).append("  ").append(entry.tag).append("(").append(entry.pid).append(")\r\n")
				.append(entry.getMessage()).append("\r\n\r\n\r\n");
		return sb;
	}
	
	private static StringBuilder appendEntryShort(StringBuilder sb, LogEntry entry) {
		sb.append(entry.levelName).append("&/").append(entry.time).append(" ").append(entry.tag).append("(").append(entry.pid).append(")").append(entry.getMessage()).append("&&");
		return sb;
	}

	private void startLogcat(int logType, int logLength) {
		if (reader == null) {
			if (ServiceBind.getInstance(null).isStandalone() || ReconnectManager.isRunningReconnect || hasReadLogsPermission() || ServiceBind.getRemoteAgent() == null ||  !ServiceBind.getRemoteAgent().supportsFileDescriptor()) {
				if (logLength <= 5 && logLength >= 0) {
					command = "logcat -d -v time";
				} else {
					command = AgentState.getAdbCommand().toString();
					command = command.replace("adb ", "");
					command += " -v time -d";
					RemoteLog.info(TAG, "adbCommand : " + command);
				}
			} else {
				String pkg = ServiceBind.getRemoteAgent().getPackageName();
				if (logLength <= 5 && logLength >= 0) {
					command = "/system/bin/logcat -f /data/data/" + pkg + "/temp.log -d -v time";
				} else {
					command = AgentState.getAdbCommand().toString();
					command = command.replace("adb ", "");
					if (!command.contains("/system/bin/logcat")) {
						command = command.replace("logcat", "/system/bin/logcat");
					}
					command += " -f /data/data/" + pkg + "/temp.log -v time -d";
					RemoteLog.info(TAG, "adbCommand : " + command);
				}
			}
		}
			new Thread(new LogReaderTask(this, logType, logLength)).start();
			synchronized (this) {
				try {
					wait(10000);
				} catch (InterruptedException e) {
					RemoteLog.error(TAG, Log.getStackTraceString(e));
					notify();
				}
			}
	}

	private static BufferedReader openWithRetry(String command) {
		BufferedReader reader = null;
		int tryCount = 0;
		// Retries until a reader opens. Failures are counted, and the sixth consecutive one ends
		// the loop with null.
		while (reader == null) {
			try {
				Object logcatProcess = ReflectionHelper.exec(command);
				reader = new BufferedReader(
						new InputStreamReader(
								ReflectionHelper.getInputStream(logcatProcess)), 32768);
			} catch (Exception e) {
				RemoteLog.error(TAG, Log.getStackTraceString(e));
				if (++tryCount > 5) {
					break;
				}
			}
		}
		return reader;
	}
	
	private static BufferedReader openRemote(String command) {

		responseBytes = null;

		ServiceBind.getRemoteAgent().executeAsync(command, new LogCallback());

		// wait up to about 3 seconds for the callback to deliver the output
		int count = 0;
		// Polls every 20 ms for up to 151 rounds, which is about 3 seconds. responseBytes is
		// static and is set by the callback, so overlapping calls share it.
		while (responseBytes == null && count <= 150) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count++;
		}

		if (responseBytes != null) {
			return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(responseBytes)), 32768);
		}

		return null;
	}
	
	private static BufferedReader openShellStream(String command) {
		String pkg = ServiceBind.getRemoteAgent().getPackageName();
	    ServiceBind.getRemoteAgent().execute("/system/bin/rm /data/data/" + pkg + "/temp.log");
		ParcelFileDescriptor fd = ServiceBind.getRemoteAgent().execute(command);
		ParcelFileDescriptor.AutoCloseInputStream rawInputStream = new ParcelFileDescriptor.AutoCloseInputStream(fd);
		return new BufferedReader(new InputStreamReader(rawInputStream));
	}
	
	/**
	 * This reads the static activity, so a LogReader must be constructed first.
	 */
	private static boolean hasReadLogsPermission() {
		return activity.checkCallingOrSelfPermission("android.permission.READ_LOGS") == PackageManager.PERMISSION_GRANTED;
	}
	
	private static BufferedReader openLogReader(String command) {
		boolean standalone = ServiceBind.getInstance(null).isStandalone();
		boolean reconnecting = ReconnectManager.isRunningReconnect;
		BufferedReader reader;
		// The paths are tried in order: the callback-capable remote agent, then the
		// file-descriptor agent, then a local process. The first two apply only when the app is
		// neither standalone nor reconnecting and lacks READ_LOGS.
		if (!reconnecting && !standalone && !hasReadLogsPermission() && ServiceBind.getRemoteAgent() != null && ServiceBind.getRemoteAgent().supportsCallback()) {
			RemoteLog.info(TAG, "Logcat_type : re");
			reader = openRemote(command);
		} else if (!reconnecting && !standalone && !hasReadLogsPermission() && ServiceBind.getRemoteAgent() != null && ServiceBind.getRemoteAgent().supportsFileDescriptor()) {
			RemoteLog.info(TAG, "Logcat_type : se");
			String pkg = ServiceBind.getRemoteAgent().getPackageName();
			// temp.log is deleted first because logcat -f would otherwise write into the output
			// left by the previous run.
			ServiceBind.getRemoteAgent().execute("/system/bin/rm /data/data/" + pkg + "/temp.log");
			ParcelFileDescriptor fd = ServiceBind.getRemoteAgent().execute(command);
			ParcelFileDescriptor.AutoCloseInputStream rawInputStream = new ParcelFileDescriptor.AutoCloseInputStream(fd);
			reader = new BufferedReader(new InputStreamReader(rawInputStream));
		} else {
			RemoteLog.info(TAG, "Logcat_type : self");
			reader = openWithRetry(command);
		}
		return reader;
	}

	/**
	 * Reads logcat output into entries, filtered by level flags, pid (0 means any) and a
	 * case-insensitive tag substring. On a failure it returns null after closing the reader.
	 */
	final ArrayList collectEntries(int logType, String tagFilter, int pid, int flags, int logLength) {
		String logcatUnifiedCommand = command;
		// The default level letter is kept for logType values outside 3 to 7. The letter becomes
		// the "*:" priority filter appended to the command.
		char levelLetter = 'V';
		switch (logType) {
			case 3:
				levelLetter = 'D';
				break;
			case 4:
				levelLetter = 'I';
				break;
			case 5:
				levelLetter = 'W';
				break;
			case 6:
				levelLetter = 'E';
				break;
			case 7:
				levelLetter = 'F';
				break;
			default:
				break;
		}
		String line = null;
		try {
			// The command and filter are applied only when a new reader is opened. A reader left
			// open by an earlier custom-mode call keeps its original filter, and on that path
			// tagFilter is not lowercased.
			if (reader == null) {
				logcatUnifiedCommand += " *:" + levelLetter;
				reader = openLogReader(logcatUnifiedCommand);
				if (tagFilter != null) {
					tagFilter = tagFilter.toLowerCase();
				}
			}
			int charCount = 0;
			if (isCustomMode(logLength)) {
				// stop after about MAX_LINES characters; the reader stays open for the next call
				while (charCount < MAX_LINES) {
					line = reader.readLine();
					if (line == null) {
						break;
					}
					charCount += line.length();
					LogEntry entry = parseLine(line, tagFilter, pid, flags);
					if (entry != null) {
						entries.add(entry);
					}
				}
			} else{
				while ((line = reader.readLine()) != null) {
					LogEntry entry = parseLine(line, tagFilter, pid, flags);
					if (entry != null) {
						entries.add(entry);
					}
				}
			}
			return entries;
		} catch (Exception e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
			ServiceBind.getInstance(null).agentSender.send(231, 32);
			// always close the reader after a failure
			line = null;
		} catch (Error e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
			ServiceBind.getInstance(null).agentSender.send(231, 32);
			line = null;
		} finally {
			// line is null only at end of stream or after a failure. In both cases the reader is
			// closed and cleared so the next call opens a fresh one. A custom-mode call that stops
			// on the budget leaves it open.
			if (reader != null && line == null) {
				try {
					reader.close();
				} catch (IOException e) {
					RemoteLog.error(TAG, Log.getStackTraceString(e));
				}
				reader = null;
			}
		}
		return null;
	}

	private LogEntry parseLine(String line, String tagFilter, int pid, int flags) {
		// Lines beginning with "--------" are buffer separators and are skipped.
		if (!line.startsWith("--------")) {
			// Expects the "-v time" layout: date, space, time, space, level/tag(pid): message. A
			// line missing any of these markers is dropped.
			int spaceIndex1 = line.indexOf(' ');
			int spaceIndex2 = line.indexOf(' ', spaceIndex1 + 1);
			int slashIndex = line.indexOf('/', spaceIndex2 + 1);
			int bracketIndex = line.indexOf("):");
			int pidIndex = line.lastIndexOf('(', bracketIndex);
			if (spaceIndex1 != -1 && spaceIndex2 != -1 && slashIndex != -1 && bracketIndex != -1 && pidIndex != -1) {
				if (flags != 0) {
					int levelFlag;
					switch(line.charAt(slashIndex - 1))
					{
					default:
						levelFlag = FLAG_OTHER;
						break;
					case 'V':
						levelFlag = FLAG_VERBOSE;
						break;
					case 'D':
						levelFlag = FLAG_DEBUG;
						break;
					case 'I':
						levelFlag = FLAG_INFO;
						break;
					case 'W':
						levelFlag = FLAG_WARN;
						break;
					case 'E':
						levelFlag = FLAG_ERROR;
						break;
					case 'F':
						levelFlag = FLAG_FATAL;
						break;
					case 'S':
						levelFlag = FLAG_SILENT;
						break;
	
					}
					
					// With flags 0 every level passes. Otherwise the level's bit must be set, and
					// letters outside the known set map to FLAG_OTHER.
					if ((flags & levelFlag) <= 0) {
						return null;
					}
				}
				
				try {
					// A non-numeric pid throws here. The error is logged and the line is dropped.
					int tagPid = Integer.parseInt(line.substring(pidIndex + 1, bracketIndex).trim());
					if (pid != 0 && pid != tagPid) {
						return null;
					}
					String tag = line.substring(slashIndex + 1, pidIndex);
					if (tagFilter == null || tag.toLowerCase().contains(tagFilter)) {
						LogEntry entry = new LogEntry(this);
						entry.tag = tag;
						
						entry.pid = tagPid;
						// time keeps the date and time fields, that is everything before the
						// second space.
						entry.time = line.substring(0, spaceIndex2);
						
						entry.level = line.charAt(slashIndex-1);
						switch (entry.level) {
						default:
							entry.levelName = "NONE";
							break;
						case 'E':
							entry.levelName = "ERROR";
							break;
						case 'W':
							entry.levelName = "WARN";
							break;
						case 'I':
							entry.levelName = "INFO";
							break;
						case 'D':
							entry.levelName = "DEBUG";
							break;
						case 'V':
							entry.levelName = "VERBOSE";
							break;
						case 'F':
							entry.levelName = "ASSERT";
							break;
						case 'S':
							entry.levelName = "SILENT";
							break;
						}
						
						// Skips the two characters of "):" before trimming the message.
						entry.message = line.substring(bracketIndex + 1 + 1).trim();
						
						return entry;
					}
				} catch (Exception e) {
					RemoteLog.error(TAG, e.getLocalizedMessage());
				}
			}
		}
		return null;
	}

	private static String headerOf(LogEntry e) {
		return "<" + e.level + "> " + (e.time == null ? "" : "[" + e.time + "] ");
	}

	private static String describe(LogEntry e) {
		return "" + e.time + ' ' + e.level + '/' + e.tag + '(' + e.pid + ')';
	}

	static int readIntPreference(Activity activity, String key, int defaultValue) {
		return activity.getPreferences(Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	private static String readStringPreference(Activity activity, String key) {
		return activity.getPreferences(Context.MODE_PRIVATE).getString(key, null);
	}
	
	public final int getChunkCount(){
		return chunkCount;
	}
	
	/**
	 * A reader left open means custom-mode reading stopped on the character budget before the
	 * stream ended.
	 */
	public final boolean isReading(){
		RemoteLog.info(TAG, "isReading : " + (reader != null));
		return reader != null;
	}
	
	/**
	 * True for every logLength outside 0 to 3, including negative values.
	 */
	private static boolean isCustomMode(int logLength) {
		return logLength != 0 && logLength != 1 && logLength != 2 && logLength != 3; 
	}
	
	/**
	 * Packet layout: a 1-byte header taken from the low byte of 1 in little-endian, then a 4-byte
	 * little-endian length, then the payload. The length includes the payload's 2 trailing zero
	 * bytes.
	 */
	public static byte[] buildDeviceInfoPacket() {
		byte[] deviceInfo = collectDeviceInfo();

		byte header = ByteUtils.intToBytesLE(1)[0];
		int length = deviceInfo.length;
		
		byte[] packet = new byte[1 + 4 + deviceInfo.length];
		System.arraycopy(new byte[] { header }, 0, packet, 0, 1);
		System.arraycopy(ByteUtils.intToBytesLE(length), 0, packet, 1, 4);
		System.arraycopy(deviceInfo, 0, packet, 1 + 4 , deviceInfo.length);
		return packet;
	}
	
	private static byte[] collectDeviceInfo() {
		String line = "";
		line += "MSISDN : " + getMsisdn() + "\r\n";
		line += "IMEI : " + getImei();
		byte[] buffer = null;
	
		try {
			byte[] deviceBuf = line.getBytes("UTF-16LE");
			
			// Two extra zero bytes act as a UTF-16 terminator. If encoding fails, buffer stays
			// null and buildDeviceInfoPacket throws on its length.
			buffer = new byte[deviceBuf.length + 2];
			System.arraycopy(deviceBuf, 0, buffer, 0, deviceBuf.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		return buffer;
	}
	
	private static String getImei() {
		TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return telManager.getDeviceId();
		} catch (SecurityException e) {
			// Refused to apps since Android 10.
			RemoteLog.error(TAG, e.getLocalizedMessage());
			return "";
		}
	}
	
	private static String getMsisdn() {
			TelephonyManager telephonyManager = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			return telephonyManager.getLine1Number();
	}
	private static void doNothing() {
		
	}
	private static void doNothingReserved() {
		
	}
}
