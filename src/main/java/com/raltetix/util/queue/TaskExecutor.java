/*
 * Drains a TaskQueue on its own thread, which the constructor starts, running tasks one at a time
 * until the queue is empty or the thread is interrupted. It clears the queue's executor reference
 * under the queue lock and only then checks the queue again. A task enqueued while the old
 * executor was finishing therefore gets a new executor.
 */
package com.raltetix.util.queue;

import com.raltetix.rs.util.RemoteLog;

/**
 * 실제 task 를 실행하는 thread
 */
final class TaskExecutor extends Thread {
	
	final TaskQueue queue;	
	
	public TaskExecutor(TaskQueue queue) {
		super();
		this.queue = queue;
		
		start();
		RemoteLog.verbose("TaskQueue", "TaskQueue#TaskExecutor is created");
	}
	
	@Override
	public final void run() {
		
		RemoteLog.verbose("TaskQueue", "TaskQueue#TaskExecutor is started");
		
		while (!queue.isEmpty()) {	// Queue 에 요소가 있으면 계속 실행
			
			RemoteLog.debug("TaskQueue", "TaskQueue#TaskExecutor execute a task");
			
			Runnable task = queue.dequeue();
			runSafely(task);
			
			if(isInterrupted()) {
				RemoteLog.warn("TaskQueue", "TaskQueue#TaskExecutor is interrupted");
				break;
			}
		}

		synchronized (queue.lock) {
			queue.executor = null;
		}
		
		if(!queue.isEmpty()) {
			RemoteLog.debug("TaskQueue", "TaskQueue#TaskExecutor will be restarted :: Queue is not empty");
			queue.prepareExecutor();
		} else {
			RemoteLog.verbose("TaskQueue", "TaskQueue#TaskExecutor is finished");
		}
		
	}
	
	/**
	 * Null tasks are skipped. An Exception from a task is logged, so later tasks still run.
	 */
	private static void runSafely(Runnable task) {
		if (task != null) {
			try {
				task.run();
			} catch (Exception e) {
				RemoteLog.error("TaskQueue", "TaskQueue#TaskExecutor catch exception during execute task");
				RemoteLog.warnException("TaskQueue", e);
			}
		}
	}
}
