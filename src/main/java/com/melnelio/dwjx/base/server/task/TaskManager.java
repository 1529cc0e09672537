/*
 * Static front for the task system that holds at most one TaskPool, keyed by a positive value. It
 * forwards submit, resubmit, retry and remove calls to that pool and drops them while no pool
 * exists. Stored tasks are read through PushAliasHelper with the argument 2 and turned into task
 * objects by TaskBase.create. Starting a pool, or a network update that finds a connection,
 * requeues every stored task not yet done. purgeOld deletes done rows past a seven-day retention,
 * and newTempId issues strictly decreasing negative IDs.
 */
package com.melnelio.dwjx.base.server.task;

import android.text.TextUtils;

import com.melnelio.dwjx.base.dao.TaskBeanDao;
import com.melnelio.dwjx.base.dao.model.TaskBean;
import com.melnelio.dwjx.base.server.PushAliasHelper;
import com.melnelio.dwjx.base.util.SystemUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TaskManager {
	/**
	 * Volatile so that forwarding methods read the latest pool without locking; replacement
	 * happens under the class lock.
	 */
	private static volatile TaskPool pool;
	private static final int randomOffset = (new Random()).nextInt(1000);
	/**
	 * Guarded by the class lock inside newTempId.
	 */
	private static long lastTempId = 0;

	/**
	 * IDs are truncated to whole seconds, then a per-process offset (0-999) is added and the
	 * result negated. Example: 12,345,678 ms with offset 42 gives -12,345,042. A call that would
	 * not be below the last issued ID gets one less than that ID instead.
	 */
	public static long newTempId() {
		long id = System.currentTimeMillis(); // every second
		id = id - id % 1000;
		id = -(id + randomOffset);
		synchronized (TaskManager.class) {
			if (id >= lastTempId)
				id = lastTempId - 1;
			lastTempId = id;
		}
		return id;
	}

	public static void stopPool() {
		synchronized (TaskManager.class) {
			if (pool != null)
				pool.stop();
			pool = null;
		}
	}

	/**
	 * A non-positive key stops any pool. A positive key replaces the pool only when it differs
	 * from the running pool's key, so repeated calls with the same key keep the existing workers.
	 * Either way the network state is then refreshed, which may requeue stored tasks.
	 */
	public static void startPool(long key) {
		if (key <= 0)
			stopPool();
		else {
			synchronized (TaskManager.class) {
				// Start pool only once for given key
				if (key > 0 && (pool == null || pool.key != key)) {
					if (pool != null)
						pool.stop();
					pool = new TaskPool(key);
					pool.start();
				}
			}
			updateNetworkState();
		}
	}

	public static void requeueAll() {
		// Every stored task whose status is not done is reset to new with zero retries and
		// submitted; the pool skips IDs it already tracks.
		List<TaskBean> datas = PushAliasHelper.getInstance().queryAll("", 2);
		for (TaskBean data : datas) {
			TaskBase task = TaskBase.create(data);
			if (task.status == TaskBase.STATUS_DONE) {
				continue;
			}
			task.status = TaskBase.STATUS_NEW;
			task.retryCount = 0;
			submit(task);
		}
	}

	/**
	 * An empty or null type returns all stored tasks; otherwise only tasks whose type string
	 * matches exactly.
	 */
	public static List<TaskBase> loadTasks(String type) {
		List<TaskBean> datas = PushAliasHelper.getInstance().queryAll("", 2);
		List<TaskBase> tasks = new LinkedList<TaskBase>();
		for (TaskBean data : datas) {
			TaskBase task = TaskBase.create(data);
			if ((TextUtils.isEmpty(type) || type.equals(task.type))) {
				tasks.add(task);
			}
		}
		return tasks;
	}

	public static TaskBase loadTask(long taskId) {
		TaskBean bean = (TaskBean) PushAliasHelper.getInstance().load(2, taskId);
		return TaskBase.create(bean);
	}

	public static void removeTempTask(long taskId) {
		// Builds a TaskBase only to get a bean with this id; the TaskBase constructor keeps the id
		// only when it is negative.
		TaskBase task = new TaskBase(taskId);
		PushAliasHelper.getInstance().remove(2, task.toBean(), true);
	}

	/**
	 * Seven days in seconds, 604,800.
	 */
	static final long RETENTION_SECONDS = 60 * 60 * 24 * 7;

	public static void purgeOld() {
		// Cutoff in seconds, matching updateTime as stamped by toBean; done rows with an earlier
		// updateTime are deleted.
		long retention_time = System.currentTimeMillis() / 1000 - RETENTION_SECONDS;
		QueryBuilder<TaskBean> qb = PushAliasHelper.getInstance().queryBuilder(2);
		qb.where(TaskBeanDao.Properties.Status.eq(TaskBase.STATUS_DONE), TaskBeanDao.Properties.UpdateTime.lt(retention_time));
		DeleteQuery<?> bd = qb.buildDelete();
		// Deletes in the database while leaving any cached entities in the DAO identity scope
		// attached.
		bd.executeDeleteWithoutDetachingEntities();
	}

	public static boolean wifiConnected = false;
	public static boolean networkConnected = false;

	/**
	 * Requeues stored tasks only when a pool exists and either connection check passes.
	 */
	public static void updateNetworkState() {
		wifiConnected = SystemUtil.isWifiConnected();
		networkConnected = SystemUtil.isNetworkConnected();
		if ((pool != null) && (wifiConnected || networkConnected)) {
			requeueAll();
		}
	}

	/////////////////////////////////////////////////////////////
	// Task manager interface
	/////////////////////////////////////////////////////////////

	public static void resubmit(TaskBase task) {
		if (pool != null) {
			pool.resubmit(task);
		}
	}

	public static void submit(TaskBase task) {
		if (pool != null) {
			pool.submit(task);
		}
	}

	public static void addRetry(TaskBase task) {
		if (pool != null) {
			pool.addRetry(task);
		}
	}

	public static void removeTask(TaskBase task) {
		if (pool != null) {
			pool.remove(task);
		}
	}
}
