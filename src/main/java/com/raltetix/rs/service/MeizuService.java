package com.raltetix.rs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raltetix.app.ClientHolder;
import com.raltetix.rs.confirm.RemoteMessageHandler;

public class MeizuService extends Service {

    private RemoteMessageHandler messageHandler;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is made the client listener for as long as the service lives, and its
        // message is hidden on destroy.
        messageHandler = new RemoteMessageHandler(this);
        ClientHolder.setListener(messageHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(messageHandler != null)
            messageHandler.hideMessage();
    }

}
