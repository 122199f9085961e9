package com.raltetix.util.queue;

import java.util.LinkedList;
import java.util.Queue;

/**
 * <pre>
 * 특정한 queue 에 적재된 task(runnable)을 순차적으로 실행되도록 한다.
 * Handler 를 이용하여도 순차적인 실행이 가능하지만 Looper Thread 인 main 에서
 * 실행 하지 않도록 하는데에는 분명히 장점은 있다.
 * 
 * * Thread Safe
 * 
 * </pre>
 * 
 */
public final class TaskQueue {
	private static final String TAG = "TaskQueue";
	
	/**
	 * Guards only the executor field; the tasks list uses its own monitor.
	 */
	final Object lock = new Object();
	
	private final Queue 	tasks = new LinkedList();
	TaskExecutor 			executor = null;	// Running the tasks for a taskQueue
	
	private void clearTasks() {
		synchronized(tasks) {
			tasks.clear();
		}
	}

	private int taskCount() {
		synchronized(tasks) {
			return tasks.size();
		}
	}

	public final boolean isEmpty() {
		synchronized(tasks) {
			return tasks.isEmpty();
		}
	}
	
	
	private void enqueue(Runnable task) {
		synchronized(tasks) {
			tasks.offer(task);
		}
		// Runs after the task is queued, so a new or running executor sees it.
		prepareExecutor();
	}
	
	final Runnable dequeue() {
		synchronized(tasks) {
			return (Runnable)tasks.poll();
		}
	}
	
	void prepareExecutor() {
		// Double-checked: the unlocked read can race with TaskExecutor clearing the field, so a
		// duplicate executor may start.
		if(executor == null) {
			synchronized(lock) {
				if(executor == null) {
					executor = new TaskExecutor(this);
				}
			}
		}
	}
	
	private void releaseExecutor() {
		synchronized(lock) {
			executor = null;
		}
	}
}
