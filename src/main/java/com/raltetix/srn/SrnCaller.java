package com.raltetix.srn;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.control.RemoteController;
import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.bootstrap.Gateway;
import com.raltetix.rs.connection.SessionInfo;
import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.DataListener;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;

public final class SrnCaller implements RemoteController
{
    private static final int  CMD_SCREEN_ROTATE = 6;
    private static final int  CMD_FTP_CHANNEL = 7;
    private static final int  CMD_SCREEN_ENABLE = 9;
    public static final String TAG = "SrnCaller";
    public static final int  CMD_DATA = 0;
    public static final int  CMD_11 = 11;
    public static final int  CMD_DISCONNECT = 3;
    public static final int  RESULT_ERROR = -1;
    public static final byte CMD_8 = 8;
    public static final int  CMD_ENABLE_UPDATE = 10;
    public static final int  CMD_11_ALT = 11;
    public static final int  CMD_FORWARD = 12;
    public static final int  CMD_13 = 13;
    public static final int  CMD_PACKAGE_NAME = 14;
    static ISrnService srnService;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_BINDING = 3;
    private static final int STATE_ERROR = 4;
    private static String serviceName = "com.raltetix.ktsrn.service";
    static boolean bound = false;
    ISrnCallback callback;
    private byte[] buffer;
    Handler handler;
    private final String logTag = "SrnCaller";
    Notifier listener;
    private boolean enabled;
    private boolean loaded;
    private ServiceConnection connection;
    private Context context;
    Display display;
    Timer timer;

    public SrnCaller(Context context, Handler handler)
    {
        listener = null;
        enabled = false;
        callback = new SrnCallbackHandler(this);
        connection = new SrnServiceConnection(this);
        this.context = context;
        this.handler = handler;
        enabled = bindOrUnbind(true);
    }

    @Override
    public final boolean isStarted()
    {
        return enabled;
    }

    @Override
    public final void sendRequest(String packageName, String appName, String data)
    {
        serviceName = packageName;
    }

    @Override
    public final SessionInfo getHandle()
    {
        return null;
    }

    @Override
    public final boolean isPackageAllowed(String path)
    {
        if(srnService != null)
        {
            try
            {
                RemoteLog.info("SrnCaller", (new StringBuilder("Acme SrnCaller loadjni : ")).append(path).toString());
                loaded = srnService.loadJni(path) >= 0;
            }
            catch(RemoteException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    // binds the screen service when shouldBind is set, unbinds it otherwise
    private synchronized boolean bindOrUnbind(boolean shouldBind) {
        boolean result = false;
        try {
            if(shouldBind && srnService == null && !bound) {
                Intent intent = new Intent(serviceName);
                // A service intent must name its package (API 21+): the one that serves the action.
                ResolveInfo resolved = context.getPackageManager().resolveService(intent, 0);
                if(resolved != null)
                    intent.setPackage(resolved.serviceInfo.packageName);
                result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if(result) {
                    updateOrientationTimer(bound = true);
                    return true;
                }
                context.unbindService(connection);
                return false;
            }

            if(!shouldBind && srnService != null && bound) {
                context.unbindService(connection);
                bound = false;
                updateOrientationTimer(false);
                srnService = null;
                return false;
            }
        }
        catch(Exception e) {
            RemoteLog.error("SrnCaller", "bind error : " + e.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public final boolean isReady() throws RemoteException
    {
        RemoteLog.debug("SrnCaller", String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n", new Object[] {
            Integer.valueOf(4096), Integer.valueOf(16384), Integer.valueOf(75), Integer.valueOf(500), Integer.valueOf(200)
        }));
        byte buf[] = new byte[128];
        buf[0] = 7;
        int end = ByteUtil.writeInt(4096, buf, 1);
        end = ByteUtil.writeInt(0x4000, buf, end);
        end = ByteUtil.writeInt(75, buf, end);
        end = ByteUtil.writeInt(500, buf, end);
        end = ByteUtil.writeInt(200, buf, end);
        end = ByteUtil.writeInt(40, buf, end);
        end = ByteUtil.writeInt(3072, buf, end);
        end = ByteUtil.writeInt(0x4000, buf, end);
        end = ByteUtil.writeInt(32768, buf, end);
        return srnService.sendData(buf, end) > 0;
    }

    @Override
    public final boolean sendData(String path, DataListener listener)
    {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(String path)
    {
        return null;
    }

    public static boolean sendScreenRotation(int degrees)
        throws RemoteException
    {
        if(srnService == null || !ServiceBind.running)
            return false;
        RemoteLog.debug("SrnCaller", (new StringBuilder("screen rotate: ")).append(degrees).toString());
        byte buf[] = new byte[8];
        buf[0] = CMD_SCREEN_ROTATE;
        int end = ByteUtil.writeInt(degrees, buf, 1);
        if(srnService.sendData(buf, end) <= 0)
            return false;
        else
            return true;
    }

    @Override
    public final boolean writeBytes(byte[] buf, int size)
        throws RemoteException
    {
        if(srnService != null)
        {
            buf[0] = CMD_DATA;
            if(srnService.sendData(buf, size) > 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean readBytes(byte[] buf, int size)
        throws RemoteException
    {
        if(srnService != null)
        {
            buf[0] = CMD_FORWARD;
            if(srnService.sendData(buf, size) > 0)
                return true;
        }
        return false;
    }

    @Override
    public final void reset()
    {
        if(!ServiceBind.running || srnService == null)
        {
            bindOrUnbind(false);
            return;
        }
        if(loaded)
        {
            byte buf[] = new byte[1];
            buf[0] = CMD_DISCONNECT;
            try
            {
                srnService.sendData(buf, buf.length);
            }
            catch(RemoteException e)
            {
                e.printStackTrace();
            }
        }
        bindOrUnbind(false);
    }

    private static void clearReconnectInfo()
    {
        android.content.SharedPreferences.Editor editor = AppUtil.context.getSharedPreferences("reconnect.info", 0).edit();
        editor.putString("connurl", "");
        editor.putString("roomid", "");
        editor.putString("agentid", "");
        editor.putString("guid", "");
        editor.commit();
    }

    private void sendConnectionInfo(String cmd)
        throws RemoteException, UnsupportedEncodingException
    {
        int byteLength = cmd.getBytes("UTF-8").length;
        String packageName = context.getPackageName();
        RemoteLog.debug("SrnCaller", (new StringBuilder(String.valueOf(ShellUtil.getCallerInfo()))).append(packageName).toString());
        byte buf[] = new byte[128];
        buf[0] = CMD_PACKAGE_NAME;
        int end = ByteUtil.writeString(buf, 1, packageName);
        srnService.sendData(buf, end);
        byte info[] = new byte[Math.max(byteLength, 16) + 4];
        info[0] = 4;
        end = ByteUtil.writeString(info, 1, "com.raltetix.rs");
        srnService.sendData(info, end);
        info[0] = 2;
        end = ByteUtil.writeString(info, 1, cmd);
        srnService.sendData(info, end);
    }

    @Override
    public final void start()
        throws RemoteException, UnsupportedEncodingException
    {
        if(srnService != null)
        {
            sendConnectionInfo(GateConnector.getInstance().getSessionToken());
        }
    }

    @Override
    public final void stopService()
        throws RemoteException, UnsupportedEncodingException
    {
        if(srnService != null)
            sendConnectionInfo(Gateway.getInstance().getServerType());
    }

    @Override
    public final void restart()
        throws RemoteException, ConnectionException, UnsupportedEncodingException
    {
        if(srnService == null)
            return;
        ConnectionInfo connectionInfo = new ConnectionInfo();
        connectionInfo.reconnect();
        String sessionKey = connectionInfo.sessionKey;
        clearReconnectInfo();
        sendConnectionInfo(sessionKey);
    }

    @Override
    public final boolean performAction(int action)
        throws RemoteException
    {
        if(srnService != null)
        {
            byte buf[] = new byte[16];
            buf[0] = 1;
            int actionEnd = ByteUtil.writeInt(action, buf, 1);
            int end = ByteUtil.writeInt(-81, buf, actionEnd);
            if(srnService.sendData(buf, end) > 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean setEnabled(boolean enabled)
        throws RemoteException
    {
        RemoteLog.debug("SrnCaller", (new StringBuilder("screen enable update: ")).append(enabled).toString());
        byte buf[] = new byte[8];
        buf[0] = CMD_SCREEN_ENABLE;
        int end = ByteUtil.writeInt(enabled ? 1 : 0, buf, 1);
        return srnService.sendData(buf, end) > 0;
    }

    @Override
    public final boolean setActive(boolean active)
        throws RemoteException
    {
        RemoteLog.debug("SrnCaller", (new StringBuilder(String.valueOf(ShellUtil.getCallerInfo()))).append(active).toString());
        byte buf[] = new byte[8];
        buf[0] = 10;
        int end = ByteUtil.writeInt(active ? 1 : 0, buf, 1);
        return srnService.sendData(buf, end) > 0;
    }

    private boolean sendPackageName()
        throws RemoteException
    {
        String packageName = context.getPackageName();
        RemoteLog.debug("SrnCaller", (new StringBuilder(String.valueOf(ShellUtil.getCallerInfo()))).append(packageName).toString());
        byte buf[] = new byte[128];
        buf[0] = CMD_PACKAGE_NAME;
        int end = ByteUtil.writeString(buf, 1, packageName);
        return srnService.sendData(buf, end) > 0;
    }

    static void forwardData(byte buf[], int offset)
    {
        ServiceBind.getInstance(null).dataChannel.receive(buf, offset); // state 4
    }

    static void forwardFtpData(byte buf[], int offset)
    {
        RemoteLog.info("SrnCaller", String.format("ftp-channel data: %dByte", new Object[] {
            Integer.valueOf(buf.length - 4)
        }));
        ServiceBind.getInstance(null).ftpChannel.receive(buf, offset);
    }

    @Override
    public final boolean isRunning()
    {
        boolean running;
        if(bound)
        {
            if(srnService != null)
                running = true;
            else
                running = false;
        } else
        {
            running = false;
        }
        return running;
    }

    private void updateOrientationTimer(boolean start)
    {
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
        if(start)
        {
            if(display == null)
                display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            OrientationTask task = new OrientationTask(this);
            timer = new Timer();
            timer.schedule(task, 100L, 500L);
        }
    }

    @Override
    public final void registerListener(Notifier listener)
    {
        this.listener = listener;
    }

    @Override
    public final boolean isEnabledRemote()
    {
        return false;
    }

    @Override
    public final boolean hasPackage(String packageName)
    {
        return false;
    }

    @Override
    public final List getItems()
    {
        return AppUtil.getRunningProcesses(AppUtil.context);
    }

    @Override
    public final boolean putSetting(String key, String value)
    {
        return false;
    }
}
