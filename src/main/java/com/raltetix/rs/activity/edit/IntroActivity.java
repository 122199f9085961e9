/*
 * Routes each launch to another screen and then finishes. First it may forward to a sibling
 * package with or without a ".sec" suffix. It then tests launch kinds in a fixed order: type, help
 * mode, help mode without a session, phone number, connection code, a six-digit code extra, and an
 * exit request. The first match starts its target and returns. With no match, global session flags
 * and the stored tutorial and agreement preferences pick the close, exit, agreement or main
 * screen.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.dialog.prefs.PreferencesBooleanStore;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.util.HashMap;
import java.util.Map;

public class IntroActivity extends RCAbstractActivity {

    /**
     * The same key reads the intent extra and stores the validated code in connParams.
     */
    static final String CONNCODE_KEY = "conncode";

    /**
     * Filled only by extractConnCode.
     */
    private Map<String, String> connParams = new HashMap<>();
    private PreferencesBooleanStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTag(IntroActivity.class.getSimpleName());

        super.onCreate(savedInstanceState);
        logDeviceInfo();

        boolean forwarded = false;
        // For a supported variant, a non-.sec build forwards to the .sec package if it is
        // installed. Otherwise a .sec build forwards back to the base package if that is
        // installed.
        if (AppUtil.isVariantSupported(this, ServiceBind.buildVariant)) {
            if (!AppUtil.isSecPackage(this) && AppUtil.isPackageInstalled(this, getPackageName() + ".sec")) {
                AppUtil.launchActivity(this, getPackageName() + ".sec", "com.raltetix.rs.activity.edit.IntroActivity");
                forwarded = true;
            }
        } else if (AppUtil.isSecPackage(this)) {
            // Drops the last four characters, the ".sec" suffix. For example, "a.b.sec" becomes
            // "a.b".
            String original = getPackageName().substring(0, getPackageName().length() - 4);
            if (AppUtil.isPackageInstalled(this, original)) {
                AppUtil.launchActivity(this, original, "com.raltetix.rs.activity.edit.IntroActivity");
                forwarded = true;
            }
        }

        if (forwarded) {
            finish();
            return;
        }

        // Both preferences default to true, so a first launch goes to AgreeActivity.
        prefs = new PreferencesBooleanStore(this, "agree-view");
        boolean showTutorial = prefs.getBooleanOrDefault("show-tutorial", true);
        boolean agreementPending = prefs.getBooleanOrDefault("agree", true);

        Intent intent;
        // The first matching branch wins. Each one finishes this activity and returns, so the
        // order of tests decides precedence.
        if (AppUtil.isTypeLaunch(this)) {
            AppConfig.isExternalLaunch = true;
            intent = new Intent(this, AutoConnActivity.class);
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
            intent.putExtra("conncode", getIntent().getStringExtra("conncode"));
            startActivity(intent);
            finish();
            return;
        } else if(AppUtil.isHelpModeLaunch(this)) {
            RemoteLog.info(tag, "start HelpMode");
            AppConfig.isHelpMode = true;
            intent = new Intent(this, AutoConnActivity.class);
            intent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
            intent.putExtra("counterkey", getIntent().getStringExtra("counterkey"));
            intent.putExtra("ssl", getIntent().getBooleanExtra("ssl",true));
            startActivity(intent);
            finish();
            return;
        } else if (AppConfig.isHelpMode && !ServiceBind.isSessionActive) {
            startActivity(new Intent(this, WindowIntroActivity.class));
            finish();
            return;
        } else if (AppUtil.isPhoneNumberLaunch(this)) {
            intent = new Intent(this, AutoConnActivity.class);
            intent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
            intent.putExtra("phonenumber", getIntent().getStringExtra("phonenumber"));
            startActivity(intent);
            finish();
            return;
        } else if (AppUtil.isConnCodeLaunch(this)) {
            intent = new Intent(this, AutoConnActivity.class);
            intent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
            intent.putExtra("conncode", getIntent().getStringExtra("conncode"));
            startActivity(intent);
            finish();
            return;
        } else if (extractConnCode(this, connParams)) {
            RemoteLog.info(tag, "Accesscode mode");
            
            if (showTutorial || agreementPending) {
                intent = new Intent(this, AgreeActivity.class);
                SharedPreferences setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
                intent.putExtra("serveraddr", setting.getString("address", ServerConfig.primaryHost));
                intent.putExtra("conncode", connParams.get(CONNCODE_KEY));
                startActivity(intent);
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("agree_activity", false);
                intent.putExtra("Update", true);
                intent.putExtra("conncode", connParams.get(CONNCODE_KEY));
                startActivity(intent);
            }
            finish();
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("exit", false)) {
            AppConfig.isExitCommand = true;
            if (ServiceBind.isBound && ServiceBind.isSessionActive) {
                startInitThread();
            } else {
                intent = new Intent(this, AutoConnActivity.class);
                intent.putExtra("exit", true);
                startActivity(intent);
            }

            finish();
            return;
        }

        // Fallback order: an already shown close screen wins, then an active session's exit
        // screen, then agreement or main.
        if (AppConfig.isCloseScreenShown) {
            startActivity(new Intent(this, CloseActivity.class));
            finish();
        } else if (ServiceBind.isSessionActive) {
            startActivity(new Intent(this, ExitActivity.class));
            finish();
        } else {
            if (showTutorial || agreementPending) {
                startActivity(new Intent(this, AgreeActivity.class));
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("agree_activity", false);
                intent.putExtra("Update", true);
                startActivity(intent);
            }
            finish();
        }


    }

    /**
     * Accepts the code only if its trimmed length is 6 and the untrimmed string parses as an int.
     * For example, "123456" is stored and returns true. "123456 " passes the length check but
     * fails parsing, is logged and returns false. "12a456" also fails parsing.
     */
    private boolean extractConnCode(Activity activity, Map<String, String> out) {
        String conncode = activity.getIntent().getStringExtra(CONNCODE_KEY);
        if (conncode == null || conncode.trim().length() != 6) {
            return false;
        }
        try {
            Integer.parseInt(conncode);
            out.put(CONNCODE_KEY, conncode);
            return true;
        } catch (NumberFormatException ex) {
            RemoteLog.error(tag, Log.getStackTraceString(ex));
            return false;
        }
    }

    private void startInitThread() {
        new IntroInitThread(this).start();
    }
    
    /**
     * Only logs. The new intent is not applied, so routing happens only in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        RemoteLog.info(tag, "onNewIntent");
    }

}
