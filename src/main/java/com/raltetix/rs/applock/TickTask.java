package com.raltetix.rs.applock;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.AppUtil;

// 0.2초 간격으로 틱을 세고, 일정 틱마다 주기 작업을 실행한다.
final class TickTask implements Runnable {
	TickTask(ApplicationLock applock) {
		owner = applock;
	}

	final ApplicationLock owner;

	@Override
	public final void run() {
		while(!ApplicationLock.stopRequested && ServiceBind.running) {
			try {
				// 0.2초 간격으로 체크
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 600틱(약 2분)마다 실행
			if (ApplicationLock.tickCount != 0L && ApplicationLock.tickCount % 600L == 0L) {
				AppUtil.runPeriodicTask();
			}

			ApplicationLock.tickCount++;
		}
	}
}
