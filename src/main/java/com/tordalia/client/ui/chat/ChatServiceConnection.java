package com.tordalia.client.ui.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.aidl.ChatServiceStub;
import com.tordalia.client.service.MessageSenderStub;

/**
 * Binds the chat activity to the chat service and creates activity.chatSender once the binder
 * arrives; the chat's messages then raise no notification until the service is unbound.
 */
class ChatServiceConnection implements ServiceConnection {
    final  ChatActivity activity;
    ChatServiceConnection(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("ChatActivity", "called onServiceConnected()");
        // activity.chatSender stays null until this callback runs, so sending before the service
        // connects has no sender.
        activity.chatSender = new ChatSender(ChatServiceStub.asInterface(service), activity.jid);
        activity.chatSender.setJid(activity.jid);
        ((MessageSenderStub) service).openChat(activity.jid);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs, so chatSender keeps the proxy it had.
        Log.i("ChatActivity", "called onServiceDisconnected()");
    }
}
