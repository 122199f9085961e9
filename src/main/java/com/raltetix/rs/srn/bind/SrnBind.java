package com.raltetix.rs.srn.bind;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.helper.MessageCallback;
import com.raltetix.rs.helper.MessageSender;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.bootstrap.Gateway;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;
import com.raltetix.remote.NativeLoader;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

/**
 * Packet bridge to the native screen library. Every packet puts its opcode in byte 0, and the
 * payload starts at index 1.
 */
public final class SrnBind {
   private static final int OP_IDLE = 0;
   private static final int OP_ENABLE = 1;
   private static final int OP_SESSION = 2;
   private static final int OP_QUERY = 3;
   private static final int OP_DATA = 4;
   private static final int OP_FLAG = 6;
   private static final int OP_LOOP = 7;
   private static final int OP_BUFFER = 9;
   public static final byte TYPE_8 = 8;
   public static final byte TYPE_10 = 10;
   public static final int TYPE_11 = 11;
   public static final int TYPE_12 = 12;
   public static final int TYPE_13 = 13;
   /**
    * Static field: every new instance replaces the loader used by the static senders.
    */
   private static NativeLoader nativeBridge;
   Timer orientationTimer;
   Display display;
   private final String logTag = "SrnBind";
   private MessageCallback callback = null;
   private MessageSender listener;
    private byte[] buffer;
   private Context context;

    private SrnBind(Context context, MessageSender listener) {
      this.context = context;
      this.listener = listener;
      nativeBridge = new NativeLoader();
   }

   private void setCallback(MessageCallback callback) {
      this.callback = callback;
   }

   /**
    * True only when the library loads (code 0) and this object is registered for callbacks.
    */
   private boolean loadJni(String name) {
      boolean loaded = false;
      RemoteLog.info("SrnBind", "SrnBind loadJni : " + name);
      if(nativeBridge.loadLibrary(name) == 0) {
         RemoteLog.info("SrnBind", "SrnBind loadJni jscb");
         if((nativeBridge.jscb(this) ? 0 : -1) == 0) {
            loaded = true;
         }
      }

      return loaded;
   }

   /**
    * Payload starts after the 4 byte type header, so the logged size is length minus 4.
    */
   private static void handleData(byte[] data) {
      RemoteLog.info("SrnBind", "" + ShellUtil.getCallerInfo() + String.format("data-channel data: %dByte", new Object[]{Integer.valueOf(data.length - 4)}));
      ServiceBind.getInstance(null).dataChannel.receive(data, 4);
   }

   private static void handleFtpData(byte[] data) {
      RemoteLog.info("SrnBind", String.format("ftp-channel data: %dByte", new Object[]{Integer.valueOf(data.length - 4)}));
      ServiceBind.getInstance(null).ftpChannel.receive(data, 4);
   }

    // Called from the native library after jscb registered this object.
    public final void je01(byte[] data) {
      boolean handled = true;
      int type = ByteUtil.readInt(data, 0);
      switch(type) {
      case 4:
         RemoteLog.info("SrnBind", "" + ShellUtil.getCallerInfo() + String.format("data-channel data: %dByte", new Object[]{Integer.valueOf(data.length - 4)}));
         ServiceBind.getInstance(null).dataChannel.receive(data, 4);
         break;
      case 7:
         RemoteLog.info("SrnBind", String.format("ftp-channel data: %dByte", new Object[]{Integer.valueOf(data.length - 4)}));
         ServiceBind.getInstance(null).ftpChannel.receive(data, 4);
         break;
      default:
         handled = false;
         break;
      }

      if(!handled && this.listener != null) {
         this.listener.send(this.callback, type);
      }
   }

   public final int je02(byte[] data) {
      RemoteLog.info("SrnBind", "je02");
      return -1234;
   }

    /**
     * Returns 11 for a WIFI connection, 3 for any other active network, and -1 with no context or
     * no network.
     */
    public final int je03() {
      if(this.context == null) {
         return -1;
      } else {
         Object service = this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if(service != null && service.getClass().equals(ConnectivityManager.class)) {
            ConnectivityManager manager = (ConnectivityManager)service;
            if(manager != null) {
               NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
               if(activeNetworkInfo != null) {
                  return activeNetworkInfo.getTypeName().equals("WIFI")?11:3;
               }
            }
         }

         return -1;
      }
   }

   /**
    * These overwrite byte 0 of the caller's buffer with the opcode.
    */
   private static boolean sendIdlePacket(byte[] packet, int length) {
      packet[0] = 0;
      return nativeBridge.jd2n(packet, length) > 0;
   }

   private static boolean sendExtendedPacket(byte[] packet, int length) {
      packet[0] = 12;
      return nativeBridge.jd2n(packet, length) > 0;
   }

   /**
    * Stops orientation updates before it sends close (3) and unloads the library.
    */
   private void close() {
      startOrientationTimer(false);
      byte[] packet = new byte[]{3};
      nativeBridge.jd2n(packet, packet.length);
      nativeBridge.unload();
   }

   private boolean openSession(String session) throws UnsupportedEncodingException {
      // The buffer is the UTF-8 byte length plus 4, at least 20, so it also holds the input
      // address "com.raltetix.rs"; it is used for both writes.
      int length = session.getBytes("UTF-8").length;
      startOrientationTimer(true);
      byte[] packet = new byte[Math.max(length, 16) + 4];
      packet[0] = 4;
      int packageEnd = ByteUtil.writeString(packet, 1, "com.raltetix.rs");
      nativeBridge.jd2n(packet, packageEnd);
      // Only the session packet's result is returned. The package packet's result is ignored.
      packet[0] = 2;
      int sessionEnd = ByteUtil.writeString(packet, 1, session);
      return nativeBridge.jd2n(packet, sessionEnd) > 0;
   }

   private static void clearReconnectInfo() {
      // Needs AppUtil.activity to be non-null. It empties the stored reconnect info before a new
      // session opens.
      SharedPreferences.Editor editor = AppUtil.activity.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
      editor.putString("connurl", "");
      editor.putString("roomid", "");
      editor.putString("agentid", "");
      editor.putString("guid", "");
      editor.commit();
   }

   private boolean openGatewaySession() throws UnsupportedEncodingException {
      Gateway.getInstance();
      return openSession(Gateway.getServerType());
   }

   private boolean openConnectorSession() throws UnsupportedEncodingException {
      return openSession(GateConnector.getInstance().getSessionToken());
   }

   private boolean openNewSession() throws ConnectionException, UnsupportedEncodingException {
      ConnectionInfo info = new ConnectionInfo();
      info.reconnect();
      String session = info.sessionKey;
      // Saved reconnect data is wiped only after the request succeeds. If request throws, it
      // stays.
      clearReconnectInfo();
      return openSession(session);
   }

   private static boolean sendIntPair(int first, int second) {
      // Opcode 1, then first and second as ints. Eight payload bytes fit well inside 16.
      byte[] packet = new byte[16];
      packet[0] = 1;
      int end = ByteUtil.writeInt(second, packet, ByteUtil.writeInt(first, packet, 1));
      return nativeBridge.jd2n(packet, end) > 0;
   }

   /**
    * Opcode 7 with nine ints in parameter order from index 1. Only the first five are logged.
    */
   private static boolean setOpArgs(int mobileBuffer, int wifiBuffer, int bigArea, int to3gCheckArea, int to3gState, int option6, int option7, int option8, int option9) {
      RemoteLog.info("SrnBind", String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n", new Object[]{Integer.valueOf(mobileBuffer), Integer.valueOf(wifiBuffer), Integer.valueOf(bigArea), Integer.valueOf(to3gCheckArea), Integer.valueOf(to3gState)}));
      byte[] packet = new byte[128];
      packet[0] = 7;
      int end = ByteUtil.writeInt(option9, packet,
            ByteUtil.writeInt(option8, packet,
            ByteUtil.writeInt(option7, packet, ByteUtil.writeInt(option6, packet, ByteUtil.writeInt(to3gState, packet, ByteUtil.writeInt(to3gCheckArea, packet, ByteUtil.writeInt(bigArea, packet, ByteUtil.writeInt(wifiBuffer, packet, ByteUtil.writeInt(mobileBuffer, packet, 1)))))))));
      return nativeBridge.jd2n(packet, end) > 0;
   }

   private static boolean sendBufferFlag(boolean enabled) {
      RemoteLog.info("SrnBind", "" + enabled);
      // 8 bytes holds the opcode plus one 4 byte int.
      byte[] packet = new byte[8];
      packet[0] = 9;
      int end = ByteUtil.writeInt(enabled ? 1 : 0, packet, 1);
      return nativeBridge.jd2n(packet, end) > 0;
   }

   private static boolean sendModeFlag(boolean enabled) {
      RemoteLog.info("SrnBind", "" + enabled);
      byte[] packet = new byte[8];
      packet[0] = 10;
      int end = ByteUtil.writeInt(enabled ? 1 : 0, packet, 1);
      return nativeBridge.jd2n(packet, end) > 0;
   }

   /**
    * Opcode 6 carrying one int. OrientationTask uses it for the rotation in degrees.
    */
   public static boolean sendIntValue(int value) {
      RemoteLog.info("SrnBind", "" + value);
      byte[] packet = new byte[8];
      packet[0] = 6;
      int end = ByteUtil.writeInt(value, packet, 1);
      return nativeBridge.jd2n(packet, end) > 0;
   }

   /**
    * Always cancels the current timer first, so at most one is ever running.
    */
   private void startOrientationTimer(boolean start) {
      if(this.orientationTimer != null) {
         this.orientationTimer.cancel();
         this.orientationTimer = null;
      }

      if(start) {
         if(this.display == null) {
            this.display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         }

         OrientationTask task = new OrientationTask(this);
         this.orientationTimer = new Timer();
         // Polls every 500 ms, starting after 100 ms.
         this.orientationTimer.schedule(task, 100L, 500L);
      }

   }
}
