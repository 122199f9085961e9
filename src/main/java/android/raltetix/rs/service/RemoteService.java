package android.raltetix.rs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.IntroActivity;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

/**
 * Service
 */
public class RemoteService extends Service
{
	private static final String TAG = "i1";
	
	/*
	 * Command and state codes.
	 */
	public static final int CMD_CONNECT = 0x00;
	public static final int CMD_READY = 0x01;
	public static final int CMD_ACK = 0x02;
	public static final int CMD_BUSY = 0x03;
	public static final int CMD_PENDING = 0x04;
	public static final int CMD_SYNC = 0x05;
	public static final int CMD_RESET = 0x06;
	
	public static final int CMD_TIMEOUT = 0x0A;
	public static final int CMD_RETRY = 0x0B;
	public static final int CMD_DONE = 0x0C;
	/**
	 * Resets the listeners and the service state when notified.
	 */
	public static final int CMD_CLOSE = 0x0D;
	
	public static final int CMD_STATUS = 0x0F;
	public static final int CMD_ERROR = 0x10;
	public static final int CMD_WARN = 0x11;
	public static final int CMD_INFO = 0x12;
	
	public static final int CMD_DEBUG = 0x14;
	public static final int CMD_TRACE = 0x15;
	
	public static final int CMD_HELP = 0x16;
	public static final int CMD_EXIT = 0x17;
	
	public static final int CMD_LOCK = 0x19;
	public static final int CMD_UNLOCK = 0x1A;
	public static final int CMD_SHOW = 0x1B;
	
	// Parameter keys in command data
	private static final String KEY_CONN_CODE = "connCode";
	private static final String KEY_COUNTER_NUM = "counterNum";
	private static final String KEY_SERVER_ADDR = "serverAddr";
	private static final String KEY_DIRECT = "direct";
	
	/**
	 * Run Mode - None
	 */
	private static final int MODE_NONE = 0x00;
	/**
	 * Run Mode - SINGLE
	 */
	private static final int MODE_SINGLE = 0x01;
	/**
	 * Run Mode - TYPE 1
	 */
	public static final int MODE_TYPE_ONE = 0x01;
	/**
	 * Run Mode - TYPE 2
	 */
	public static final int MODE_TYPE_TWO = 0x02;
	/**
	 * Current run mode
	 */
	public static int mode = MODE_NONE;
	
	/**
	 * Service instance for reference
	 */
	public static RemoteService instance;
	public static IRemoteServiceStub stub;
	
	/**
	 * listener for call back
	 */
	public static TypeOneListener typeOneListener;
	public static TypeTwoListener typeTwoListener;
	/**
	 * Registered client callback
	 */
	static IRemoteCallback callback = null;
	private static IRemoteService remoteService;
	private static IRemoteServiceStub binder = new RemoteServiceImpl();
	static SharedPreferences settings;
	private long startTime;
	
	/**
	 * This service is called only once when you first start the service.
	 * Initialization status of service.
	 */
	@Override
	public void onCreate()
	{
		startTime = System.currentTimeMillis();
		instance = RemoteService.this;
		RemoteLog.info(TAG, "onCreate");
		super.onCreate();
	}
	
	/**
	 * When the service is terminated, the callback function is called
	 */
	@Override
	public void onDestroy()
	{
		RemoteLog.info(TAG, "onDestroy");
		super.onDestroy();
	}
	
	/**
	 * This is the old version of onStartCommand.
	 */
	@Override
	public void onStart(Intent intent, int startId)
	{
		RemoteLog.info(TAG, "onStart");
		super.onStart(intent, startId);
	}
	
	/**
	 * When the service is started by another component, the callback function is called
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		RemoteLog.info(TAG, "onStartCommand");
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
	
	/**
	 * Called when a client connects
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		RemoteLog.info(TAG, "onBind");
		settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
		instance = RemoteService.this;
		
		return binder;
	}
	
	/**
	 * Called when a client reconnects
	 */
	@Override
	public void onRebind(Intent intent)
	{
		RemoteLog.info(TAG, "onRebind");
	}
	
	/**
	 * It is called when all the clients are disconnected from the service.
	 */
	@Override
	public boolean onUnbind(Intent intent)
	{
		RemoteLog.info(TAG, "onUnbind");
		
		resetState();
		
		return super.onUnbind(intent);
	}
	
	/**
	 * 객체들의 상태를 초기화합니다.
	 */
	private static void resetState()
	{
		instance = null;
		typeOneListener = null;
		typeTwoListener = null;
		callback = null;
	}
	
	/**
	 * Retries the command on a background thread until a callback is registered.
	 */
	private static void startCommandThread(byte[] command, int len)
	{
		new CommandThread(command, len).start();
	}
	
	/**
	 * Sends data to the registered callback.
	 */
	static void sendToCallback(byte[] data)
	{
		try
		{
			if(callback != null)
			{
				callback.onMessage(data);
			}
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * In this method, a command is executed.
	 * 
	 * @param command  command
	 * @param len  length of command
	 * @return always 0
	 */
	static int processCommand(byte[] command, int len)
	{
		RemoteLog.info(TAG, "procRemoteCommand");

		if (instance == null)
			return 0;

		if (callback == null)
		{
			startCommandThread(command, len);
			return 0;
		}
		
		switch(command[0])
		{
			case 0x00:
				mode = MODE_TYPE_ONE;
				startConnectCommand(command, len);
				break;
			case 0x01:
				mode = MODE_TYPE_TWO;
				startCounterCommand(command, len);
				break;
			default:
				break;
		}
		
		return 0;
	}
	
	/**
	 * 커맨드에서 필요한 문자열을 추출합니다.
	 * 
	 * @param data  command data
	 * @param key  key 
	 * @return  string in command
	 */
	static String extractParam(String data, String key)
	{
		String result = null;
		if(data.contains(key) == false)
		{
			return result;
		}

		int keyIndex = data.indexOf(key);
		int startIndex = data.indexOf(";", keyIndex);
		int endIndex = data.indexOf(";", startIndex+1);
		
		result = data.substring(startIndex+1, endIndex);
		
		return result;
	}
	
	/**
	 * Run the connect command.
	 */
	private static void startConnectCommand(byte[] command, int len)
	{
		typeOneListener = new TypeOneListener();
		typeTwoListener = null;
		if(ServiceBind.isBound)
		{
			notifyStateAndReset(CMD_UNLOCK);
		}
		else
		{
			if (AppConfig.sessionActive && !ServiceBind.isBound)
			{
				notifyStateAndReset(CMD_SHOW);
				return;
			}

			String param = new String(command, 5, len-5);

			//connection code
			String conncode = extractParam(param, KEY_CONN_CODE);
			//serveraddress
			String serveraddr = extractParam(param, KEY_SERVER_ADDR);

			Intent intent = new Intent(instance, IntroActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_FORWARD_RESULT
					| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			if(conncode != null)
			{
				intent.putExtra("conncode", conncode);
			}
			if(serveraddr != null)
			{
				intent.putExtra("serveraddr", serveraddr);
			}
			instance.startActivity(intent);
		}
	}
	
	/**
	 * 카운터 관련 커맨드를 실행합니다.
	 * 
	 * @param command  커맨드 데이터
	 * @param len  커맨드 길이
	 */
	private static void startCounterCommand(byte[] command, int len)
	{
		typeTwoListener = new TypeTwoListener();
		typeOneListener = null;
		if(ServiceBind.isBound)
		{
			notifyStateAndReset(CMD_UNLOCK);
		}
		else
		{
			if (AppConfig.sessionActive && !ServiceBind.isBound)
			{
				notifyStateAndReset(CMD_SHOW);
				return;
			}
			
			String param = new String(command, 5, len-5);
			
			//counternumber
			String counterNum = extractParam(param, KEY_COUNTER_NUM);
			//serveraddress
			String serveraddr = extractParam(param, KEY_SERVER_ADDR);
			
			String direct = extractParam(param, KEY_DIRECT);
			if("true".equals(direct))
				AppConfig.directConnection = true;
			else
				AppConfig.directConnection = false;
			
			Intent intent = new Intent(instance, IntroActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_FORWARD_RESULT
					| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			
			if(counterNum != null)
				intent.putExtra("type", "help");
			if(counterNum != null)
			{
				intent.putExtra("counterkey", counterNum);
			}
			if(serveraddr != null)
				intent.putExtra("serveraddr", serveraddr);
			
			intent.putExtra("ssl", settings.getBoolean("ssl", true));

			instance.startActivity(intent);
		}
	}
	
	/**
	 * 콜백을 통해 현재의 상태를 전달합니다.
	 * 
	 * @param state  상태값
	 */
	public static void notifyStateChange(int state)
	{
		if(instance == null)
			return;
		
		if (typeOneListener != null && instance != null)
		{
			typeOneListener.onIndexChanged(state);
		}
		if (typeTwoListener != null && instance != null)
		{
			typeTwoListener.onIndexChanged(state);
		}
		
		if(state == CMD_CLOSE)
		{
			typeOneListener = null;
			typeTwoListener = null;
		}
		
		if(state == CMD_CLOSE)
		{
			resetState();
		}
	}
	
	/**
	 * 콜백을 통해 현재의 상태를 전달합니다.
	 * notifyStateChange 메소드와의 차이점은 상태 전달 후 객체들을 초기화 하는 부분입니다.
	 * 
	 * @param state  상태
	 */
	public static void notifyStateAndReset(int state)
	{
		if(instance == null)
			return;
		
		if (typeOneListener != null && instance != null)
		{
			typeOneListener.onIndexChanged(state);
		}
		if (typeTwoListener != null && instance != null)
		{
			typeTwoListener.onIndexChanged(state);
		}
		
		resetState();
	}
}
