/*
 * Receives Firebase Cloud Messaging callbacks for incoming messages, token refreshes and upstream
 * send results. Each incoming message is logged field by field. When it carries a notification
 * payload, its title and body are posted as a KeyValue on the default EventBus. Token refresh,
 * send success and send error each send a broadcast with the same action, tagged by "method" and
 * "msg" extras, so in-app listeners can tell the three apart. A token refresh also passes any
 * non-empty token to sendTokenToServer before broadcasting.
 */
package com.galtero.app.android.firebase;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.SendException;
import com.galtero.app.android.activities.KeyValue;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class PushConsumerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("FIREBASEPUSH", "onMessageReceived is called");
        // A null message is logged as an error and ends the callback, so the notification handling
        // below never runs for it.
        if (remoteMessage == null) {
            Log.e("FIREBASEPUSH", "Received message entity is null!");
            return;
        } else {
            // Dumps every top-level message field in one log entry; getData prints the whole data
            // map, and priority, sent time and TTL are printed as raw values.
            Log.i("FIREBASEPUSH", "getCollapseKey: " + remoteMessage.getCollapseKey()
                    + "\n getData: " + remoteMessage.getData()
                    + "\n getFrom: " + remoteMessage.getFrom()
                    + "\n getTo: " + remoteMessage.getTo()
                    + "\n getMessageId: " + remoteMessage.getMessageId()
                    + "\n getOriginalUrgency: " + remoteMessage.getOriginalPriority()
                    + "\n getUrgency: " + remoteMessage.getPriority()
                    + "\n getSendTime: " + remoteMessage.getSentTime()
                    + "\n getMessageType: " + remoteMessage.getMessageType()
                    + "\n getTtl: " + remoteMessage.getTtl());
        }

        // Stays null for data-only messages, which are then only logged and never reach the
        // EventBus.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        if (notification != null) {
            Log.i("FIREBASEPUSH", "\n getImageUrl: " + notification.getImageUrl()
                    + "\n getTitle: " + notification.getTitle()
                    + "\n getTitleLocalizationKey: " + notification.getTitleLocalizationKey()
                    + "\n getTitleLocalizationArgs: " + Arrays.toString(notification.getTitleLocalizationArgs())
                    + "\n getBody: " + notification.getBody()
                    + "\n getBodyLocalizationKey: " + notification.getBodyLocalizationKey()
                    + "\n getBodyLocalizationArgs: " + Arrays.toString(notification.getBodyLocalizationArgs())
                    + "\n getIcon: " + notification.getIcon()
                    + "\n getSound: " + notification.getSound()
                    + "\n getTag: " + notification.getTag()
                    + "\n getColor: " + notification.getColor()
                    + "\n getClickAction: " + notification.getClickAction()
                    + "\n getChannelId: " + notification.getChannelId()
                    + "\n getLink: " + notification.getLink());
        }

        // Title becomes the key and body the value of the posted KeyValue; either may be null if
        // the payload lacks it.
        if (notification != null) {
            KeyValue keyValue = new KeyValue(notification.getTitle(), notification.getBody());
            EventBus.getDefault().post(keyValue);
        }
    }

    // TokenRefresh
    @Override
    public void onNewToken(String s) {
        Log.i("FIREBASEPUSH", "received refresh token");

        // An empty or null token is not sent to the server, but the broadcast below still goes out
        // and carries it in its text.
        if (!TextUtils.isEmpty(s)) {
            sendTokenToServer(s);
        }

        // All three callbacks share this action; listeners tell them apart by the "method" extra
        // and read the text from "msg". The token's broadcast reaches only this app.
        Intent i = new Intent();
        i.setAction("com.galtero.app.android.action");
        i.setPackage(getPackageName());
        i.putExtra("method", "onNewToken");
        i.putExtra("msg", "onNewToken called, token: " + s);
        sendBroadcast(i);
    }

    private void sendTokenToServer(String token) {
        Log.i("FIREBASEPUSH", "sending token to server");
    }

    @Override
    public void onMessageSent(String msgId) {
        // The message id is the one the app gave the upstream message when sending it.
        Log.i("FIREBASEPUSH", "onMessageSent called, Message id:" + msgId);
        Intent i = new Intent();
        i.setAction("com.galtero.app.android.action");
        i.putExtra("method", "onMessageSent");
        i.putExtra("msg", "onMessageSent called, Message id:" + msgId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(i);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // The cast requires the delivered exception to be a SendException, whose error code is
        // read for both the log line and the broadcast text.
        SendException sendException = (SendException) exception;
        Log.i("FIREBASEPUSH", "onSendError called, message id:" + msgId + ", ErrCode:"
                + sendException.getErrorCode()+ ", description:" + exception.getMessage());

        // Same action as the other callbacks; the "msg" text repeats the log line, error code and
        // description included.
        Intent i = new Intent();
        i.setAction("com.galtero.app.android.action");
        i.putExtra("method", "onSendError");
        i.putExtra("msg", "onSendError called, message id:" + msgId + ", ErrCode:"
                + sendException.getErrorCode()+ ", description:" + exception.getMessage());
        sendBroadcast(i);
    }
}
