/*
 * Background thread that moves due retry tasks from a shared retry list back into the work queue.
 * Every ten seconds it takes at most one task whose retryTime has passed, removing it under the
 * list's lock before queueing it. shutdown sets a flag and interrupts; an interrupt without the
 * flag is ignored and the loop continues.
 */
package com.melnelio.dwjx.base.server.task;

import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;

public class RetryScheduler extends Thread {
	private volatile boolean stopped = false;
	private final BlockingQueue<TaskBase> queue;
	private final ArrayList<TaskBase> retryList;

	public RetryScheduler(ArrayList<TaskBase> retries, BlockingQueue<TaskBase> queue) {
		this.retryList = retries;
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
			try {
				// Check every 10 seconds
				Thread.sleep(10 * 1000);
				TaskBase redeemed = null;
				Long now = System.currentTimeMillis();
				
				//redeemed 数据取 已经好了一段时间的超过当前时间的任务列表
				synchronized (retryList) {
					// Locks the same list object TaskPool locks when adding or removing retries.
					for (Iterator<TaskBase> it = retryList.iterator(); it.hasNext();) {
						TaskBase r = it.next();
						if (r.retryTime <= now) {
							redeemed = r;
							it.remove();
							break;
						}
					}
				}
				
				//重新将任务放到queue中，
				if (redeemed != null && redeemed.retryTime <= now) {
					
					// put can throw InterruptedException, which the same catch handles.
					queue.put(redeemed);
				}
			} catch (InterruptedException e) {
				if (stopped)
					return;
			}
		}
	}
}
