package com.raltetix.rs.applock;

import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ReconnectManager;

/**
 * Continuously polls the system for the currently active foreground application.
 * When the foreground changes, updates tracking state and triggers list evaluation.
 */
final class ForegroundChecker implements Runnable {
	ForegroundChecker(ApplicationLock applock) {
		owner = applock;
	}

	final ApplicationLock owner;

	@Override
	public final void run() {
		while (!ApplicationLock.stopRequested && ServiceBind.running) {
			try {
				// poll interval: 10ms
				java.lang.Thread.sleep(10L);

				// Checks only when the agent is ready and either the service is unbound or
				// reconnect is enabled.
				if ((!ServiceBind.isBound || ReconnectManager.isReconnectEnabled(owner.context)) && AgentState.ready) {
					// check and update foreground application
					owner.checkForeground();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
