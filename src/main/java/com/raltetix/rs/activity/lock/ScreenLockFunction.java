package com.raltetix.rs.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Entry screen that never stays visible. It starts the user chat or a notify thread, and then
 * finishes.
 */
public class ScreenLockFunction extends RCAbstractActivity {

    private final String TAG = "ScreenLockFunction";
    public Handler handler = new ScreenLockHandler(this);
    ScreenLockFunction self = null;


    Handler fallbackHandler = new ScreenLockMessageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        self = this;

        // In user mode the chat opens instead of the notify thread.
        if (AppConfig.userMode) {
            RemoteLog.info(TAG, "move user");
            Intent intent = new Intent(this, ChattingActivity.class);
            this.startActivity(intent);
        } else {

            new ScreenLockNotifyThread(this).start();
        }
        // Runs in both branches, so this activity never stays on screen.
        finish();
    }

    private void startNotifyThread() {

        new ScreenLockNotifyThread(this).start();
    }

    /**
     * Needs a bound service, an agent sender and a network connection.
     */
    private static boolean isChannelReady() {
        boolean invalid = ServiceBind.getInstance(null) == null
                || ServiceBind.getInstance(null).agentSender == null || (!AppUtil.isNetworkAvailable());
        return !invalid;
    }

    void process() {

        // When AgentState.ready is false, nothing happens, with no toast and no check thread.
        if (AgentState.ready == true) {
            if (isChannelReady() == false) {
                AppUtil.showToast(this,
                        getString(R.string.err_failnetwork));
            } else {
                new ScreenLockCheckThread(this).start();
            }
        }
    }
}
