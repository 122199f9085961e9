package com.raltetix.rs.channel2;

import com.raltetix.rs.protocol.packet.PacketSender;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.channel.message.ConnectionConfigMessage;
import com.raltetix.rs.channel.message.Packet;
import com.raltetix.rs.channel.message.SessionInfoMessage;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.util.queue.DispatchQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * RC 채널 관리기 <br>
 * startReader()로 채널을 초기화한 뒤 별도 스레드에서 전용 채널 생성, 세션 연결, 메시지 수신 루프를 실행한다.
 */
public abstract class AbstractRcChannel implements Runnable {
	
	/**
	 * Log tag shared by every message this class writes; ChannelThread repeats the same literal.
	 */
	private static final String TAG = "RcChannel";
	
	private static final long HEARTBEAT_TIMEOUT_MS = 10000;//주기적 Heartbeat timeout (milliseconds)
	/**
	 * Type code of the keep-alive packet that sendKeepAlive queues with MODE_EXTENDED as its code.
	 */
	private static final int KEEP_ALIVE_CODE = 0xC9;
	
	protected final ChannelStateManager stateMachine;
	private final ChannelType channelType;
	/**
	 * Size handed to ReusableBuffer for the read and write buffers; it stays 0 unless
	 * setBufferSize is called first.
	 */
	private int bufferSize = 0;
	
	/** 채널 정보 : 채널 초기화 시 설정됨 */
	protected ChannelInfo channelInfo;

	/** 수신 메시지 Listener */
	private List listeners = new ArrayList();
	/** 마지막 채널 활동 시각 */
	long lastActivityTime = 0;

	/** 채널 Read 버퍼 */
	private ReusableBuffer readBuffer;
	/** 채널 Write 버퍼 */
	private ReusableBuffer writeBuffer;
	/** 채널 Write Lock */
	private final Object writeLock = new Object();

	/**
	 * Holds the heartbeat and other ChannelThread instances, which add themselves on start. run()
	 * waits until this list is empty before it reports DISCONNECTED.
	 */
	final ArrayList childThreads = new ArrayList();
	/**
	 * Created on the channel thread in run(). Until then it is null, so stopSendQueue and release
	 * check it before use.
	 */
	private DispatchQueue sendQueue;

	/**
	 * One state manager per channel type; all connection checks in this class go through it.
	 */
	public AbstractRcChannel(ChannelType channelType) {
		this.channelType = channelType;
		this.stateMachine = new ChannelStateManager(channelType);
	}
	
    public final String getChannelName()
    {
        return channelType.name();
    }
    
    private int getChannelId() {
		return channelType.getCode();
	}

	/**
	 * Buffer Size 설정
	 * @param size
	 */
	private void setBufferSize(final int size) {
		bufferSize = size;
	}

	/**
	 * 수신 메시지 핸들러 등록
	 * @param listener
	 */
	private void addListener(final PacketHandler listener) {
		if (listener == null) {
			return;
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 상태 등록
	 *
	 * @param listener
	 */
	private void addStateListener(final ChannelStateListener listener) {
		if (listener == null) {
			return;
		}
		stateMachine.addListener(listener);
	}

	/** 등록된 상태, 핸들러 리셋 */
	private void reset() {
		listeners.clear();
		stateMachine.clearListeners();
	}
	
	/**
	 * 채널 오픈 시 초기 작업을 실행한다.
	 */
	private boolean initialize(final ChannelInfo info) {
		boolean result = false;
		// Initialization only succeeds from IDLE or DISCONNECTED, so a running channel cannot be
		// initialized a second time.
		if (!stateMachine.isIdleOrDisconnected() || !stateMachine.initialize()) {
			RemoteLog.warn(TAG, "Failed to initialize RC Channel :: name = " + channelType.name());
		} else {
			RemoteLog.debug(TAG, "Initialize RC Channel :: name = " + channelType.name());
			result= true;
			channelInfo = info; // 모든 스레드는 공유된 ChannelInfo에서 읽어야 한다.
		}
		
		return result;
	}
	
	
    /**
     * Starts the channel thread even when initialization fails. In that case run() sees that the
     * state is not initialized, logs an error and returns without connecting. The returned thread
     * ends when the whole channel has shut down.
     */
    public final Thread startReader(ChannelInfo info, PacketHandler listener)
    {
        if ( stateMachine.isIdleOrDisconnected() == false || stateMachine.initialize() == false)
        {
            RemoteLog.warn(TAG, "Failed to initialize RC Channel :: name = " + channelType.name() );
        }
        else
        {
            RemoteLog.debug(TAG, "Initialize RC Channel :: name = " + channelType.name());
            channelInfo = info; // 모든 스레드는 공유된 ChannelInfo에서 읽어야 한다.
        }

        // A null listener or a duplicate listener is ignored, so each handler receives each packet
        // only once.
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        return startThread();
    }
	 
    /**
     * 스레드를 생성하고 run() 메소드를 실행한다. run() 메소드가 종료되면 채널의 모든 작업이 종료된 것으로 판단한다.
     * @return 스레드
     */
    private Thread startThread()
    {
        Thread thread = new Thread(this);
        thread.start();

        return thread;
    }

	 
	 /**
     * 전용 채널 생성, 세션 연결을 시도한다. <br>
     * 연결되면 Heartbeat 스레드와 수신 메시지 루프를 시작한다.
     * @see
     * com.raltetix.rs.protocol.packet.PacketSender#sendCode2(int) : 채널 생성
     * @see com.raltetix.rs.protocol.packet.PacketSender#sendCode18(int) : 채널
     * 연결
     */

	public final void run() {
		RemoteLog.info(TAG, channelType.name() + " is start connection");

        // startConnection must succeed before any work starts, so a second run() on the same
        // channel does nothing past the error log.
        if ( stateMachine.isInitialized() && stateMachine.startConnection() )
        {
            Thread.currentThread().setName(channelType.name());

            // 관리자 초기화
            sendQueue = new DispatchQueue();
            // The write buffer must exist before connect() changes the state, because
            // sendRawMessage may be called as soon as the state becomes CONNECTED.
            writeBuffer = new ReusableBuffer(bufferSize);

            // 채널 생성 시도
            if ( PacketSender.getInstance().sendCode2(channelType.getCode()) == 0 )
            {
                RemoteLog.info(TAG, channelType.name() + " create a channel successful");
                // 채널 생성 성공
                if ( connectSession() )
                {
                    // The state must be CONNECTED before the heartbeat and the read loop start,
                    // because both loop only while the channel is connected.
                    stateMachine.connect();
                    startHeartbeat();
                    runMessageLoop();
                }
            }
            else
            {
                RemoteLog.error(TAG, channelType.name() + " is failed to create a channel");
            }

            // 연결 종료 요청, 전용채널 종료
            release();

            // 하위 스레드가 완전히 종료될 때까지 대기한다
            awaitChildThreads();

            // 상태를 연결 종료로 변경
            stateMachine.disconnect();

            RemoteLog.info(TAG, channelType.name() + " is disconnected");

            // 버퍼 해제
            writeBuffer.release();

            sendQueue.quit();

            //메시지 리스너 초기화
            listeners.clear();
        }
        else
        {
            RemoteLog.error( TAG, channelType.name() + " Connection cannot be started :: state = " + stateMachine.getState() );
        }
	}
	

	
	/**
	 * 채널 스레드 실행전 초기 작업 수행
	 */
	private void prepareThread() {
		Thread.currentThread().setName(channelType.name());
		sendQueue = new DispatchQueue();
	}

	/**
	 * 등록된 모든 핸들러에게 수신 메시지를 전달한다.
	 *
	 * @param msg
	 */
	private void notifyListeners(final Packet msg) {
		// Handlers run on the reader thread, one after another. A slow handler delays the reading
		// of the next packet.
		for (Object listener : listeners) {
			((PacketHandler) listener).handle(msg);
		}
	}
	
	/**
	 * 전용채널 연결 도중 발생한 Error를 로그로 남긴다.
	 *
	 * @param e
	 */

	private static void logError(Exception e)
	{
		RemoteLog.warnException(TAG, e);
	}

	/**
	 * "type", "code"만 포함하는 메시지
	 * @param messageType
	 * @param messageCode
	 * @return
	 */
	private boolean sendMessage(final int messageType, final int messageCode) {
		return writeMessage(new Packet(messageType, messageCode));
	}
	
	/**
	 * "type", "code"와 함께 바디를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 * @return
	 */
	public final boolean writeFrame(final int messageType, final int messageCode, final byte[] body, final int bodySize) {
		return writeMessage(new Packet(messageType, messageCode, body, bodySize));
	}
	
	/**
	 * "type", "code"와 함께 바디 범위를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 * @param offset
	 * @param bodySize
	 * @return
	 */
	private boolean sendMessageWithBodyRange(final int messageType, final int messageCode, final byte[] body, final int offset, final int bodySize) {
		return writeMessage(new Packet(messageType, messageCode, body, offset, bodySize));
	}
	
	/**
	 * "type", "code"만 포함하는 메시지
	 * @param messageType
	 * @param messageCode
	 * @return
	 */
	private boolean postMessage(final int messageType, final int messageCode) {
		return writeMessage(new Packet(messageType, messageCode));
	}
	
	/**
	 * "type", "code"와 함께 바디를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 * @return
	 */
	private boolean postMessageWithBody(final int messageType, final int messageCode, final byte[] body, final int bodySize) {
		return writeMessage(new Packet(messageType, messageCode, body, bodySize));
	}
	
	/**
	 * "type", "code"와 함께 바디 범위를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @return
	 */
	private boolean postMessageWithBodyRange(final int messageType, final int messageCode, final byte[] body, final int offset, final int bodySize) {
		return writeMessage(new Packet(messageType, messageCode, body, offset, bodySize));
	}
	
	/**
	 * 모든 메시지는 본 메소드를 이용하여 동기적으로 전송한다.
	 * @param message
	 * @return
	 */
	private boolean writeMessage(final Packet message) {
		// Writes are allowed while the state is CONNECTED or DISCONNECTION_STARTED. The second
		// case lets closing messages still go out. In any other state the call logs and returns
		// false without sending.
		if (!(stateMachine.isConnected() || stateMachine.isDisconnectionStarted())) {
			RemoteLog.warn(TAG, "Cannot write on " + channelType.name() + " :: State = " + stateMachine.getState() + ", Message = " + message);
			return false;
		} else {
			return sendRawMessage(message);
		}
	}

	/** KeepAlive 메시지를 전송한다. */
	public final void sendKeepAlive() {
		// Goes through the send queue rather than a direct write, so the heartbeat thread never
		// blocks on writeLock.
		enqueueMessage(new Packet(KEEP_ALIVE_CODE, MODE_EXTENDED), null);
	}
	
	/**
	 * "type", "code"와 콜백을 포함하는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param callback
	 */
	private void sendMessageWithCallback(final int messageType, final int messageCode, final Action callback) {
		enqueueMessage(new Packet(messageType, messageCode), callback);
	}
	
	/**
	 * "type", "code"와 함께 바디를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 */
	private void queueMessageWithBody(final int messageType, final int messageCode, final byte[] body, final int bodySize) {
		enqueueMessage(new Packet(messageType, messageCode, body, bodySize), null);
	}
	
	/**
	 * "type", "code"와 함께 바디를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 */
	private void sendMessageWithBodyAndCallback(final int messageType, final int messageCode, final byte[] body, final int bodySize, final Action callback) {
		enqueueMessage(new Packet(messageType, messageCode, body, bodySize), callback);
	}
	
	/**
	 * "type", "code"와 함께 바디 범위를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 * @param bodySize
	 */
	private void queueMessageWithBodyRange(final int messageType, final int messageCode, final byte[] body, final int offset, final int bodySize) {
		enqueueMessage(new Packet(messageType, messageCode, body, offset, bodySize), null);
	}
	
	/**
	 * "type", "code"와 함께 바디 범위를 갖는 메시지
	 * @param messageType
	 * @param messageCode
	 * @param body
	 * @param bodySize
	 */
	private void sendMessageWithBodyRangeAndCallback(final int messageType, final int messageCode, final byte[] body, final int offset, final int bodySize, final Action callback) {
		enqueueMessage(new Packet(messageType, messageCode, body, offset, bodySize), callback);
	}
	
	/**
	 * 모든 메시지는 본 메소드를 이용하여 비동기적으로 전송한다.
	 * 
	 * @param msg
	 * @param callback
	 */
	private void enqueueMessage(final Packet msg, final Action callback) {
		// Uses the same state gate as writeMessage. Outside that gate the message is dropped with
		// only a log entry, and the callback is never queued.
		if (!(stateMachine.isConnected() || stateMachine.isDisconnectionStarted())) {
			RemoteLog.warn(TAG, "Cannot write on " + channelType.name() + " :: State = " + stateMachine.getState() + ", Message = " + msg);
		} else {
			// The dispatcher later calls sendRawMessage on the queue's own thread, so messages are
			// sent in the order they were posted.
			sendQueue.post(new MessageDispatcher(this, msg, callback));
		}
	}

	/**
	 * 전송 큐의 작업을 취소한다.
	 */
	private void stopSendQueue() {
		if (sendQueue != null) {
			sendQueue.cancelAll();
		}
	}

	/**
	 * 전용채널 종료 요청 <br>
	 * 연결 종료가 시작되면 다음의 작업을 처리한다.<br>
	 * (1) 전송 큐 정지<br>
	 * (2) 전용채널 종료<br>
	 */
	public final void release() {
        // Only the first caller that starts the disconnection does the work. Repeated release()
        // calls, such as the one in run(), do nothing.
        if ( stateMachine.startDisconnection() )
        {
            RemoteLog.info(TAG, channelType.name() + " request disconnection");

            if ( sendQueue != null )
            {
                // 큐를 멈춘다 (현재 메시지는 종료되지 않았을 수 있다.)
                    sendQueue.cancelAll();
            }

            // Sends code 11 and then code 1 for this channel, even if the session was never
            // connected.
            closeSession();
        }
	}
    
    
    /**
     * 채널 생성하기
     * @return
     */
    private boolean createChannel() {
    	boolean result = false;
		if (PacketSender.getInstance().sendCode2(channelType.getCode()) == 0) {
			RemoteLog.info(TAG, channelType.name() + " create a channel successful");
			result = true;
		} else {
			RemoteLog.error(TAG, channelType.name() + " is failed to create a channel");
		}
		return result;
    }
    
    
    /**
     * 1002 세션 요청을 보낸 뒤 연결 결과를 1초 간격으로 확인한다.
     * @return 세션 연결 성공 시 true
     */ 
    private boolean connectSession() {
    	boolean result = false;
    	
    	ChannelInfo info = channelInfo;
		int channelId = channelType.getCode();
		
		ConnectionConfigMessage connectionConfig = new ConnectionConfigMessage();
		// 1002 is the message type of the session request. The same fields are built in
		// requestSession and in the static build helpers.
		connectionConfig.type = 1002;
		connectionConfig.name = info.getName();
		connectionConfig.path = info.getTag();
		connectionConfig.owner = "Examplesoft";
		if (info.getPrimary() != null) {
			connectionConfig.title = info.getPrimary().name;
			connectionConfig.titleType = info.getPrimary().code;
		}
		// option3 is 6 when info reports connected and 3 otherwise. option4 carries this channel's
		// code.
		if (info.isConnected()) {
			// for connection channel
			connectionConfig.option3 = 6;
		} else {
			// for non-connection channel
			connectionConfig.option3 = 3;
		}
		connectionConfig.option4 = channelId;
				
		ChannelInfo channelInfo = info;
		SessionInfoMessage sessionInfo = new SessionInfoMessage();
		if (channelInfo.getSecondary() != null) {
			sessionInfo.deviceId = channelInfo.getSecondary().name;
			sessionInfo.deviceType = channelInfo.getSecondary().code;
		}
		// Credential fields are only filled when credentials are present; otherwise they keep the
		// defaults of SessionInfoMessage.
		if (channelInfo.hasCredentials()) {
			sessionInfo.token = channelInfo.getCredentials().name;
			sessionInfo.tokenType = channelInfo.getCredentials().code;
			sessionInfo.sessionKey = channelInfo.getCredentials().name2;
			sessionInfo.sessionSecret = channelInfo.getCredentials().tag;
		}
		if (PacketSender.getInstance().sendPacket(connectionConfig, sessionInfo) == 0) {
			
			// Polls with code 18 once a second while the state is still CONNECTION_STARTED. A
			// return of 40404 counts as success and 40403 as failure; any other value means keep
			// waiting. If a release() changes the state, the loop ends and the method returns
			// false.
			while (stateMachine.isConnectionStarted()) {
				final int errorCode = PacketSender.getInstance().sendCode18(channelType.getCode());
				if (errorCode == 40404) {
					RemoteLog.info(TAG, channelType.name() + " connect a session successful");
					return true;
				} else if (errorCode == 40403) {
					RemoteLog.warn(TAG, channelType.name() + " is failed to connect a session");
					return false;
				} else {
					try {
						// Waits 1000 ms between polls, so a session that is never answered keeps
						// polling until the state changes or the thread is interrupted.
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						RemoteLog.warn(TAG, channelType.name() + " is interrupted");
						return false;
					}
				}
			}
		} else {
			RemoteLog.warn(TAG, channelType.name() + " is failed to make a session");
		}
		
		return result;
    }
    
	private int requestSession() 
	{
		ChannelInfo info = channelInfo;
		int channelId = channelType.getCode();
		
		ConnectionConfigMessage connectionConfig = new ConnectionConfigMessage();
		connectionConfig.type = 1002;
		connectionConfig.name = info.getName();
		connectionConfig.path = info.getTag();
		connectionConfig.owner = "Examplesoft";
		if (info.getPrimary() != null) {
			connectionConfig.title = info.getPrimary().name;
			connectionConfig.titleType = info.getPrimary().code;
		}
		if (info.isConnected()) {
			// for connection channel
			connectionConfig.option3 = 6;
		} else {
			// for non-connection channel
			connectionConfig.option3 = 3;
		}
		connectionConfig.option4 = channelId;
				
		ChannelInfo channelInfo = info;
		SessionInfoMessage sessionInfo = new SessionInfoMessage();
		if (channelInfo.getSecondary() != null) {
			sessionInfo.deviceId = channelInfo.getSecondary().name;
			sessionInfo.deviceType = channelInfo.getSecondary().code;
		}
		if (channelInfo.hasCredentials()) {
			sessionInfo.token = channelInfo.getCredentials().name;
			sessionInfo.tokenType = channelInfo.getCredentials().code;
			sessionInfo.sessionKey = channelInfo.getCredentials().name2;
			sessionInfo.sessionSecret = channelInfo.getCredentials().tag;
		}
		return PacketSender.getInstance().sendPacket(connectionConfig, sessionInfo);
	}

	/**
	 * ChannelInfo 도메인 영역 데이터를 세션 접속 요청용 1002 데이터 형식으로 변환한다.
	 *
	 * @param channelInfo
	 * @param channelCode
	 * @return
	 * @see com.raltetix.rs.channel.message.ConnectionConfigMessage
	 */
	private static ConnectionConfigMessage buildSessionRequest(final ChannelInfo channelInfo, final int channelCode) {
		ConnectionConfigMessage connectionConfig = new ConnectionConfigMessage();

		connectionConfig.type = 1002;
		connectionConfig.name = channelInfo.getName();
		connectionConfig.path = channelInfo.getTag();
		connectionConfig.owner = "Examplesoft";
		if (channelInfo.getPrimary() != null) {
			connectionConfig.title = channelInfo.getPrimary().name;
			connectionConfig.titleType = channelInfo.getPrimary().code;
		}

		if (channelInfo.isConnected()) {
			// for connection channel
			connectionConfig.option3 = 6;
		} else {
			// for non-connection channel
			connectionConfig.option3 = 3;
		}
		connectionConfig.option4 = channelCode;

		return connectionConfig;
	}

	/**
	 * ChannelInfo 도메인 영역 데이터를 세션 접속 요청용 세션 정보 형식으로 변환한다.
	 * @param channelInfo
	 * @return
	 * @see com.raltetix.rs.channel.message.SessionInfoMessage
	 */
	private static SessionInfoMessage buildSessionInfo(final ChannelInfo channelInfo) {
		SessionInfoMessage sessionInfo = new SessionInfoMessage();
		if (channelInfo.getSecondary() != null) {
			sessionInfo.deviceId = channelInfo.getSecondary().name;
			sessionInfo.deviceType = channelInfo.getSecondary().code;
		}

		if (channelInfo.hasCredentials()) {
			sessionInfo.token = channelInfo.getCredentials().name;
			sessionInfo.tokenType = channelInfo.getCredentials().code;
			sessionInfo.sessionKey = channelInfo.getCredentials().name2;
			sessionInfo.sessionSecret = channelInfo.getCredentials().tag;
		}

		return sessionInfo;
	}

	/**
	 * lastActivityTime 업데이트
	 */
	private void updateLastActivity() {
		lastActivityTime = System.currentTimeMillis();
	}

	/**
	 * Heartbeat Thread 시작
	 */
	private void startHeartbeat() {
		new HeartbeatThread(this, "HeartbeatThread").start();
	}

	/**
	 * 연결된 동안 전용채널에서 메시지를 읽어 등록된 Listener에 전달한다.
	 */
	private void runMessageLoop()
	{
		RemoteLog.info(TAG, "Message loop is started :: Channel = " + channelType.name());

		// The read buffer belongs to the reader thread alone, so reads need no lock.
		readBuffer = new ReusableBuffer(bufferSize);

		try {

			 while (stateMachine.isConnected() )
			{
				// Every packet starts with a fixed header read. HEADER_SIZE is 17, so 5 bytes are
				// requested into a 17-byte buffer.
				final ByteBuffer buffer = readBuffer.getBuffer(HEADER_SIZE);
				int errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), buffer, HEADER_SIZE-12);
				// Any read error or bad size throws, which ends the loop. run() then continues
				// into the shutdown steps.
				if (errorCode != 0) {
					throw new Exception("Failed to read a basic message :: Error Code = " + errorCode);
				}

				buffer.position(0);
				final Packet message = new Packet(buffer);
				if (message.hasExtra()) {
					final int extraSize = message.getExtraSize();
					if (extraSize < 0) {
						throw new Exception("Invalid extra message size :: Size = " + extraSize);
					}
					// The buffer is at least HEADER_SIZE bytes. For example, an extra size of 4
					// gets a 17-byte buffer, and an extra size of 100 gets a 100-byte buffer. Only
					// extraSize bytes are requested either way.
					final int totalSize = HEADER_SIZE >= extraSize ? HEADER_SIZE : extraSize;

					// Reuses the same read buffer, so the header bytes in buffer may be
					// overwritten. The header is parsed into message before this call.
					final ByteBuffer rest = readBuffer.getBuffer(totalSize);
					errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), rest, extraSize);
					if (errorCode != 0) {
						throw new Exception("Failed to read a extra message :: Error Code = " + errorCode);
					}
					rest.position(0);
					message.readPayload(rest);
				}

				notifyListeners(message);
			}
		} catch (Exception e) {
			RemoteLog.warnException(TAG, e);
		}

		RemoteLog.info(TAG, "Message loop is finished :: Channel = " + channelType.name());

		readBuffer.release();
	}


	/**
	 * 전용채널에서 수신한 Message를 읽는다.
	 *
	 * @return
	 * @throws Exception
	 */
	private Packet readMessage() throws Exception {
		final ByteBuffer buf = readBuffer.getBuffer(HEADER_SIZE);
		int errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), buf, HEADER_SIZE-12);
		if (errorCode != 0) {
			throw new Exception("Failed to read a basic message :: Error Code = " + errorCode);
		}

		buf.position(0);
		final Packet basicMsg = new Packet(buf);

		if (basicMsg.hasExtra()) {
			final int extraSize = basicMsg.getExtraSize();
			if (extraSize < 0) {
				throw new Exception("Invalid extra message size :: Size = " + extraSize);
			}

			final int bufSize = HEADER_SIZE >= extraSize ? HEADER_SIZE : extraSize;
			final ByteBuffer extraBuf = readBuffer.getBuffer(bufSize);

			errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), extraBuf, extraSize);

			if (errorCode != 0) {
				throw new Exception("Failed to read a extra message :: Error Code = " + errorCode);
			}

			extraBuf.position(0);
			basicMsg.readPayload(extraBuf);
		}

		return basicMsg;
	}
	

	/**
	 * 전용채널에서 수신한 Message Header 부분을 읽는다.
	 * @return
	 * @throws Exception
	 */
	private ByteBuffer readHeader() throws Exception {
		final ByteBuffer buf = readBuffer.getBuffer(HEADER_SIZE);
		final int errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), buf, HEADER_SIZE-12);
		if (errorCode != 0) {
			throw new Exception("Failed to read a basic message :: Error Code = " + errorCode);
		}

		buf.position(0);

		return buf;
	}

	/**
	 * 전용채널에서 수신한 Message Body 부분을 읽는다.
	 * @return
	 * @throws Exception
	 */
	private ByteBuffer readBody(final int bodySize) throws Exception {
		if (bodySize < 0) {
			throw new Exception("Invalid extra message size :: Size = " + bodySize);
		}
		final int bufSize = HEADER_SIZE >= bodySize ? HEADER_SIZE : bodySize;
		final ByteBuffer extraBuf = readBuffer.getBuffer(bufSize);

		final int errorCode = PacketSender.getInstance().sendCode14(channelType.getCode(), extraBuf, bodySize);

		if (errorCode != 0) {
			throw new Exception("Failed to read a extra message :: Error Code = " + errorCode);
		}

		extraBuf.position(0);

		return extraBuf;
	}

	/**
	 * 수신한 메시지를 등록한 Listener에 전달한다.
	 * @param basicMsg
	 */
	private void dispatchMessage(final Packet basicMsg) {
		for (Object listener : listeners) {
			((PacketHandler) listener).handle(basicMsg);
		}
	}

	/**
	 * 채널로 메시지 전송
	 * @param msg
	 * @return
	 */
	protected final boolean sendRawMessage(final Packet msg) {
		// Callers come from both the send queue and direct writes, so they share one write buffer
		// and must not interleave.
		synchronized (writeLock) {
			// Adds 9 bytes to the packet's total size for framing. For example, a 20-byte packet
			// needs a 29-byte buffer.
			final int totalBufferSize = msg.getTotalSize() + 9;
			final ByteBuffer buf = writeBuffer.getBuffer(totalBufferSize);
			int errorCode = PacketSender.getInstance().sendCode12(channelType.getCode(), buf, msg);

			if (errorCode != 0) {
				RemoteLog.error(TAG, "Cannot write a message on " + channelType.name() + " :: ErrorCode : " + errorCode + ", Message = " + msg);
				return false;
			}
		}

		// Only successful writes count as activity, so failed sends do not delay the next
		// keep-alive.
		lastActivityTime = System.currentTimeMillis();

		return true;
	}

	/**
	 * 전용채널 연결 종료.
	 */
	protected void closeSession() {
		PacketSender.getInstance().sendCode11(channelType.getCode());
		PacketSender.getInstance().sendCode1(channelType.getCode());
		RemoteLog.warn(TAG, channelType.name() + " session is closed");
	}
	
	private void endSession() {
		PacketSender.getInstance().sendCode11(channelType.getCode());
		PacketSender.getInstance().sendCode1(channelType.getCode());
		RemoteLog.warn(TAG, channelType.name() + " session is closed");
	}

	/**
	 * 동작 중인 하위 스레드(heart beat, 기타 스레드)가 모두 종료될 때까지 대기한다.
	 */
	private void awaitChildThreads() {

		// Checks every 100 ms. An interrupt is logged and does not end the wait.
		while (!childThreads.isEmpty()) {

			RemoteLog.debug(TAG, channelType.name() + " is waiting for all child thread is stopped...");

			//작업스레드가 종료 되는 시간까지 100m/sec 간격으로 검사함
            try {
            	Thread.sleep(100);
            } catch (InterruptedException e) {
            	RemoteLog.warnException(TAG, e);
            }

            // At most one dead thread is removed per pass, and the loop breaks straight away so
            // the list is not modified during iteration. If a child never exits, this loop never
            // ends.
            for (Thread childThread : (ArrayList<Thread>)childThreads) {
	            if (!childThread.isAlive()) {
	            	childThreads.remove(childThread);
	                break;
	            }
            	RemoteLog.debug(TAG, childThread.getName() + " is alive");

            }
		}
		
	}

	/**
	 * 채널이 연결된 상태를 반환한다.
	 * @return
	 */
	private boolean isConnected() {
		return stateMachine.isConnected();
	}

	/**
	 * 채널이 연결 시작된 상태를 반환한다.
	 * @return
	 */
	private boolean isActive() {
		return stateMachine.isConnectionStarted() || stateMachine.isConnected() || stateMachine.isReconnecting();
	}
	
	/**
	 * 채널이 연결되지 않았거나 연결 종료된 상태를 반환한다.
	 * @return
	 */
	private boolean isConnecting() {
		return stateMachine.isIdle() || stateMachine.isDisconnected();
	}
	
	/**
	 * 채널이 연결 종료 시작 상태인지 반환한다.
	 * @return
	 */
	private boolean canWrite() {
		return stateMachine.isDisconnectionStarted();
	}
	
	private static PacketSender getSessionManager() {
		return PacketSender.getInstance();
	}

	/**
	 * HEADER_SIZE is the receive buffer size for the fixed part of every packet.
	 */
	private static final int
            MODE_NONE = 0,
			MODE_BASIC = 1, 
            MODE_EXTENDED = 2,
			HEADER_SIZE = 17;

}
