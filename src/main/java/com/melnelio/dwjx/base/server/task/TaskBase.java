/*
 * Base for persisted background tasks that run on TaskPool workers and are stored through
 * PushAliasHelper with the argument 2. A task moves from new to running in execute, then to
 * failed, cancelled or done through updateStatus. updateStatus also drops the task from the pool's
 * tracking and writes or deletes its stored row. handleResult turns an error into either a delayed
 * retry or a final failure. Tasks order by priority, higher first, then by ascending taskId, which
 * the pool's priority queue relies on.
 */
package com.melnelio.dwjx.base.server.task;

import com.google.gson.Gson;
import com.melnelio.dwjx.base.dao.model.TaskBean;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.PushAliasHelper;

public class TaskBase implements Comparable {

	public static final int STATUS_NEW = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_FAILED = 3;
	public static final int STATUS_CANCELLED = 4;
	public static final int STATUS_DONE = 5;

	protected static Gson gson = new Gson();
	public static final int MAX_RETRYS = 2;
	/**
	 * The delay grows with the count: a bump from 0 to 1 makes the task due 10,000 ms later, and a
	 * bump from 1 to 2 makes it 20,000 ms.
	 */
	public static final int RETRY_DELAY_MS = 1000 * 10;// 10 second

	public Long taskId;//任务ID，taskId<0为临时数据
	public String type;
	public volatile Integer status;
	public Integer retryCount;
	public Integer updateTime;
	public Long retryTime;
	public String message;
	public String content;
	
	public TaskBase(){
		
	}

	/**
	 * A negative id is kept as given; any other value is replaced by a fresh negative id from
	 * TaskManager.newTempId.
	 */
	public TaskBase(long id) {
		if (id < 0)
			this.taskId = id;
		else
			this.taskId = TaskManager.newTempId();
		this.status = STATUS_NEW;
		this.retryCount = 0;
	}

	/**
	 * retryCount starts at 1 here, leaving a restored task one retry before MAX_RETRYS; retryTime
	 * 0 makes it due at once.
	 */
	public TaskBase(TaskBean data) {
		this.taskId = data.getId();
		this.type = data.getType();
		this.status = data.getStatus();
		this.message = data.getMessage();
		this.retryCount = 1;
		this.retryTime = 0L;
		this.setContent(data.getContent());
	}

	/**
	 * Same as the bean constructor but also keeps updateTime; create calls this after reflective
	 * instantiation.
	 */
	public void copyFrom(TaskBean data) {
		this.taskId = data.getId();
		this.type = data.getType();
		this.status = data.getStatus();
		this.message = data.getMessage();
		this.updateTime = data.getUpdateTime();
		this.retryCount = 1;
		this.retryTime = 0L;
		this.setContent(data.getContent());
	}

	public TaskBean toBean() {
		// Stamps the bean with the current time in whole seconds, which purgeOld compares against
		// its retention cutoff.
		int time = (int) (System.currentTimeMillis() / 1000);
		return new TaskBean(taskId, type, status, time, getContent(), message);
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Marks the task running and persists that state; it does not call updateStatus, so the pool
	 * keeps tracking the task.
	 */
	public void execute() {
		
		status = STATUS_RUNNING;
		PushAliasHelper.getInstance().save(2, this.toBean(), false);
	}

	public void updateStatus(int status, String message) {
		
		this.status = status;
		this.message = message;
		// Untracking first lets a later submit with the same taskId be queued again.
		TaskManager.removeTask(this);
		// A cancelled task's stored row is deleted; every other status is written back.
		if (status == STATUS_CANCELLED) {
			PushAliasHelper.getInstance().remove(2, this.toBean(), false);
		} else {
			PushAliasHelper.getInstance().save(2, this.toBean(), false);
		}

		// Each completed task triggers a purge of done rows older than the retention window.
		if (status == STATUS_DONE)
			TaskManager.purgeOld();
	}

	public boolean isFinished() {

		return (status == STATUS_FAILED || status == STATUS_DONE || status == STATUS_CANCELLED);
	}

	public void save() {
		PushAliasHelper.getInstance().save(2, this.toBean(), false);
	}

	public void schedule() {
		TaskManager.resubmit(this); // check requery queue
	}

	public void handleResult(ApiError err) {
		if (!isFinished()) {
			// A retryable error below MAX_RETRYS schedules a delayed retry; otherwise the task
			// becomes failed with the error's message.
			if (err.isRetryable() && retryCount < MAX_RETRYS) {
				retryCount += 1;
				retryTime = System.currentTimeMillis() + (retryCount * RETRY_DELAY_MS);
				if (status != TaskBase.STATUS_CANCELLED) {
					TaskManager.addRetry(this);
				}
			} else {
				if (status != TaskBase.STATUS_CANCELLED) {
					updateStatus(TaskBase.STATUS_FAILED, err.getMessage());
				}
			}
		}
	}

	/**
	 * Equal priorities compare by taskId ascending; otherwise the higher ordinal sorts first, for
	 * example HIGH (2) against NORMAL (1) gives 1 - 2 = -1 for the HIGH task.
	 */
	public int compareTask(TaskBase another) {
		Priority p1 = this.getPriority();
		Priority p2 = another.getPriority();
		if (p1 == p2)
			return this.taskId.compareTo(another.taskId);
		return p2.ordinal() - p1.ordinal();
	}

	public static enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE,
	}

	@Override
	public String toString() {
		return "TaskBase [id=" + taskId + ", type=" + type + ", status=" + status + ", retrys=" + retryCount + ", updateTime=" + updateTime + ", reTryTime=" + retryTime
				+ ", message=" + message + ", content=" + content + "]";
	}

	/**
	 * Instantiates the class named by the bean's type through its no-argument constructor. If that
	 * class cannot be found or instantiated, it falls back to a plain TaskBase built from the
	 * bean. A null bean returns null.
	 */
	public static TaskBase create(TaskBean data) {
		if (data == null)
			return null;

		try {
			TaskBase task = (TaskBase) Class.forName(data.getType()).newInstance();
			task.copyFrom(data);
			return task;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return new TaskBase(data);
	}

	@Override
	public int compareTo(Object another) {
		TaskBase task = (TaskBase) another;
		return compareTask(task);
	}
}
