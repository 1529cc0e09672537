/*
 * Carries the data for one notification: an id, title, content, ticker text, and optionally the
 * class to start when it is tapped, with a Bundle of extras. Three constructors fill progressively
 * more fields, and setters allow changes afterwards. Fields that are not set stay null, so whoever
 * builds the notification must cope with a missing title, ticker, class or extras.
 */
package com.melnelio.dwjx.server.bean;

import android.os.Bundle;

public class NotificationBean {
	
	private int notificationId;
	private String title;
	private String content;
	private String ticker;
	/**
	 * A raw Class is stored unchecked, so any class can be passed here.
	 */
	private Class intentClass;
	private Bundle intentExtr;
	
	
	/**
	 * Sets only the id; the title, content, ticker, class and extras stay null until their setters
	 * are called.
	 */
	public NotificationBean(int notificationId) {
		this.notificationId = notificationId;
	}
	
	/**
	 * The ticker, intentClass and intentExtr stay null with this constructor.
	 */
	public NotificationBean(int notificationId, String title, String content) {
		this.notificationId = notificationId;
		this.title = title;
		this.content = content;
	}

	/**
	 * @param notificationId
	 * @param title
	 * @param content
	 * @param intentClass 点击通知栏后，启动的class类
	 * @param intentExtr intentExtr
	 */
	public NotificationBean(int notificationId, String title, String content, String ticker, Class intentClass,
			Bundle intentExtr) {
		this.notificationId = notificationId;
		this.title = title;
		this.content = content;
		this.ticker = ticker;
		this.intentClass = intentClass;
		this.intentExtr = intentExtr;
	}
	
	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Class getIntentClass() {
		return intentClass;
	}

	public void setIntentClass(Class intentClass) {
		this.intentClass = intentClass;
	}

	public Bundle getIntentExtr() {
		return intentExtr;
	}

	public void setIntentExtr(Bundle intentExtr) {
		this.intentExtr = intentExtr;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}
	
	
}
