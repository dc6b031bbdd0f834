/*
 * Receives callbacks from the JPush SDK and writes each one to the debug log through
 * JniService.LogD; no callback here stores data or changes app state. Custom messages are passed
 * on to processCustomMessage, which only logs them a second time. The tag, alias, mobile-number
 * and notification-settings callbacks call the superclass first, so the base handling runs before
 * the log line.
 */
package com.alranix.service.JIGUANG;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alranix.service.JniService;

public class JiGuangReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // customMessage must be non-null, since toString is called on it before it is handed to
        // processCustomMessage.
        JniService.LogD("onMessage " + customMessage.toString());
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        JniService.LogD("onNotifyMessageArrived " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        JniService.LogD("onNotifyMessageDismiss " + notificationMessage.toString());
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged; nothing in this class keeps it.
        JniService.LogD("registrationId " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        JniService.LogD("isConnected: " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        JniService.LogD("cmdMessage: " + cmdMessage.toString());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The superclass call comes before logging, the same order used by the other
        // operator-result callbacks and the settings check.
        super.onTagOperatorResult(context, jPushMessage);
        JniService.LogD("onTagOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        JniService.LogD("onCheckTagOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        JniService.LogD("onAliasOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        JniService.LogD("onMobileNumberOperatorResult: " + jPushMessage.toString());
    }

    /**
     * The one place where custom message payloads are handled; it currently only logs the message.
     */
    private void processCustomMessage(Context mContext, CustomMessage message) {
        JniService.LogD("processCustomMessage: " + message.toString());
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        JniService.LogD("onNotificationSettingsCheck isOn: " + isOn + ",source:" + source);
    }

}
