/*
 * Worker thread that takes tasks from the shared queue and executes those not yet finished. It
 * swallows any exception from a task, so one task cannot end the loop. An interrupt ends the
 * thread only after shutdown has set the stopped flag.
 */
package com.melnelio.dwjx.base.server.task;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class TaskWorker extends Thread {
	private volatile boolean stopped = false;
	private final BlockingQueue<TaskBase> queue;

	public TaskWorker(BlockingQueue<TaskBase> queue) {
		this.queue = queue;
	}

	public void shutdown() {
		stopped = true;
		this.interrupt();
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (true) {
			TaskBase task;
			try {
				// Blocks until a task is available.
				task = queue.take();
			} catch (InterruptedException e) {
				if (stopped)
					return;
				continue;
			}
			
			try {
				if (!task.isFinished()) {
				
					task.execute();
				}
			} catch (Exception e) {
				// Ignore it
			}
		}
	}
}
