/*
 * Runs tasks on a fixed set of worker threads fed by one priority queue, with a RetryScheduler
 * moving delayed retries back into that queue. trackedIds records which task IDs the pool
 * currently owns. submit queues a task only when its ID is new, resubmit and addRetry act only on
 * tracked IDs, and remove forgets the ID. The retry list and the ID set are each guarded by
 * locking on themselves.
 */
package com.melnelio.dwjx.base.server.task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class TaskPool {

	private static final int DEFAULT_WORKERS = 2;

	/**
	 * Identifies the pool for TaskManager.startPool; only the long constructor sets it.
	 */
	public long key;

	private final Set<Long> trackedIds;
	private final ArrayList<TaskBase> retryList;
	private final PriorityBlockingQueue<TaskBase> queue;

	private TaskWorker[] workers;
	private RetryScheduler retryScheduler;

	public TaskPool(int nWorkers) {
		trackedIds = new HashSet<Long>();
		retryList = new ArrayList<TaskBase>();
		queue = new PriorityBlockingQueue<TaskBase>();
		workers = new TaskWorker[nWorkers];
	}
	public TaskPool(long key) {
		this(DEFAULT_WORKERS);
		this.key = key;
	}

	public void start() {
		// Shuts down any threads left from an earlier start before new ones replace them.
		stop();
		retryScheduler = new RetryScheduler(retryList, queue);
		retryScheduler.start();
		for (int i = 0; i < workers.length; i++) {
			TaskWorker worker = new TaskWorker(queue);
			workers[i] = worker;
			worker.start();
		}
	}

	public void stop() {
		if (retryScheduler != null) {
			retryScheduler.shutdown();
		}
		for (int i = 0; i < workers.length; i++) {
			if (workers[i] != null) workers[i].shutdown();
		}
	}

	TaskBase submit(TaskBase task) {
		boolean isNew;
		synchronized (trackedIds) {
			// Set.add returns false for a duplicate, so a taskId already tracked is not queued
			// twice.
			isNew = trackedIds.add(task.taskId);
		}
		if (isNew) {
			queue.add(task);
		}
		return task;
	}

	void resubmit(TaskBase task) {
		boolean tracked;
		synchronized (trackedIds) {
			tracked = trackedIds.contains(task.taskId);
		}
		if (tracked) {
			queue.add(task);
		}
	}

	void addRetry(TaskBase task) {
		boolean tracked;
		synchronized (trackedIds) {
			tracked = trackedIds.contains(task.taskId);
		}
		if (!tracked) {
			return;
		}
		synchronized (retryList) {
			retryList.add(task);
		}
	}

	void remove(TaskBase task) {
		// Only a cancellation pulls a pending retry out of the list; for other statuses a queued
		// retry stays and later reaches the queue.
		if (task.status == TaskBase.STATUS_CANCELLED){
			synchronized (retryList) {
				for (Iterator<TaskBase> it = retryList.iterator(); it.hasNext();) {
					TaskBase retryTask = it.next();
					if (retryTask.taskId.equals(task.taskId)) {
						it.remove();
						break;
					}
				}
			}
		}

		synchronized (trackedIds) {
			trackedIds.remove(task.taskId);
		}
	}
	
	
}
