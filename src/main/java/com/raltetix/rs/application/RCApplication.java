/*
 * Application class that turns remote logging off when the running package is on an exclusion
 * list, then initialises app utilities and loads the saved gateway settings at start. The other
 * lifecycle callbacks only log.
 */
package com.raltetix.rs.application;

import android.content.res.Configuration;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.util.RsupApplication;

public class RCApplication extends RsupApplication {
    private final String tag = "RCApplication";
    private final String[] excludedPackages = new String[]{"com.raltetix.rs.activity.ntt", "com.raltetix.rs.activity.ntt2"};

    @Override
    public void onCreate() {
        super.onCreate();
        // The switch is set before any other startup step runs.
        RemoteLog.setEnabled(this.isAllowedPackage());
        RemoteLog.verbose("RCApplication", "onCreate");
        // The saved gateway settings (address, SSL) take effect at start.
        AppUtil.initialize();
        GateConnector.loadSettings();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        RemoteLog.verbose("RCApplication", "onTerminate");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        RemoteLog.verbose("RCApplication", "onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        RemoteLog.verbose("RCApplication", "onLowMemory");
    }

    /**
     * Compares the package name exactly against each excluded entry and returns false on a match,
     * otherwise true, including when the list is null.
     */
    private boolean isAllowedPackage() {
        if (this.excludedPackages != null) {
            int count = this.excludedPackages.length;
            int i = 0;
            while (i < count) {
                if (this.getPackageName().equals(this.excludedPackages[i])) {
                    return false;
                }
                ++i;
            }
        }
        return true;
    }
}
