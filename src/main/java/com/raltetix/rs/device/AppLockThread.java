package com.raltetix.rs.device;

import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ReconnectManager;

final class AppLockThread extends Thread {
	final ApplicationLock owner;
	
	AppLockThread(ApplicationLock lock) {
		owner = lock;
	}
	
	/**
	 * Polls every 200 ms until a lock is active or the service stops. It checks only while the
	 * agent is active and the session is unpaused or reconnect is enabled.
	 */
	public final void run() {
		while ((!ApplicationLock.lockActive)
				&& (ServiceBind.running)) {
			try {				
				sleep(200L);
				if (((!ServiceBind.getInstance(null).isPaused()) || (ReconnectManager.isReconnectEnabled(owner.context)))
						&& (AgentState.active)) {
					
					owner.checkForeground();
					
					ApplicationLock.tickPeriodic();
					ApplicationLock.tickCount += 1L;
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Clearing the reference lets startWatcher create a new thread later.
		owner.lockThread = null;
	}
}
