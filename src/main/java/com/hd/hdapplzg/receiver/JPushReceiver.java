/*
 * Relays custom push messages from the JPush SDK into an in-app broadcast.
 */
package com.hd.hdapplzg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hd.hdapplzg.ui.CommercialIndexActivity;

/**
 * 极光推送的自定义消息：原样转给首页的 MessageReceiver（MESSAGE_RECEIVED_ACTION，消息内容和附加字段）。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any other action, and any intent without extras, is dropped silently.
        if (bundle != null && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Either string is null when its key is missing, and a null value is forwarded as is.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRAS);
            Log.d("JPush", "自定义消息: " + message);
            Intent msgIntent = new Intent(CommercialIndexActivity.MESSAGE_RECEIVED_ACTION);
            // setPackage limits delivery to receivers in this app's own package, so the message is
            // not sent to other apps.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra(CommercialIndexActivity.EXTRA_MESSAGE, message);
            msgIntent.putExtra(CommercialIndexActivity.EXTRAS_KEY, extras);
            context.sendBroadcast(msgIntent);
        }
    }
}
