/*
 * Subclasses JPushMessageReceiver to receive JPush events and declares a NotificationManager
 * field.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.app.NotificationManager;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyReceiver extends JPushMessageReceiver {


    private NotificationManager nm;
}
