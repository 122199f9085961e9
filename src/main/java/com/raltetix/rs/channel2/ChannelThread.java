package com.raltetix.rs.channel2;

import com.raltetix.rs.util.RemoteLog;

/**
 * 수신 데이터 처리, Heart beat 기능을 실행하는 스레드. <br>
 * 채널 종료 이벤트에 따라 즉시 종료될 수 있도록 interrupt() 메소드 호출을 지원한다.
 *
 */
public abstract class ChannelThread extends Thread
{
	/**
	 * Owning channel; the thread registers itself in the channel's childThreads and state
	 * listeners.
	 */
	final AbstractRcChannel channel;
	private String threadName;
	
	public ChannelThread(AbstractRcChannel channel, String threadName) {
		 this.channel = channel;
		 this.threadName = threadName;
	}
	
	public final void run()
	{
        setName(threadName + "(" + channel.getChannelName() + ")" );

        // Registers itself so that the channel's awaitChildThreads waits for it. The list is not
        // synchronized.
        channel.childThreads.add(Thread.currentThread());
		// Once the state reaches disconnection, this listener interrupts the thread, which ends
		// blocking sleeps in execute().
		channel.stateMachine.addListener(new ThreadStateListener(this));

        RemoteLog.info("RcChannel", getName()+" is started");

		try
		{
			execute();
		}
		catch (final InterruptedException e)
		{
			RemoteLog.debug("RcChannel", getName()+" is interrupted");
        }
		catch (final Exception e)
		{
			RemoteLog.warnException("RcChannel", e);
		}

        RemoteLog.info("RcChannel", getName()+" is finished");
	}

    // 실행 메소드
    public abstract void execute() throws InterruptedException;
}
