/*
 * Shows a web survey in a WebView for the user id passed in the launching intent, with JavaScript
 * on and a SurveyFinisher object exposed to the page. AppConfig.surveyRunning is true from
 * onCreate until onDestroy resets it. The activity finishes on back and on every pause, so leaving
 * the screen ends the survey. requestExit is a static helper that starts AutoConnActivity in a new
 * task with an "exit" extra.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.RemoteLog;

public class SurveyActivity extends RCAbstractActivity {

	public static boolean started = false;
	
    private String userId = "";
    private WebView webView;
    Handler handler = new Handler();
    ProgressBar progressBar;
    private WebViewClient webViewClient = new SurveyWebViewClient(this);
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {    	    	
        // The tag is set before super.onCreate, so it is already in place there and for the
        // RemoteLog calls below.
        setTag("SurveyActivity");
        super.onCreate(savedInstanceState);
        AppConfig.surveyRunning = true;
        setContentView(R.layout.survey);

        final Bundle param = this.getIntent().getExtras();
    	// userId stays "" unless the extras hold a non-empty "userid"; in that case the URL ends
    	// with "usrid=" and nothing after it.
    	if( param != null ){
    		if(param.getString("userid") != null && param.getString("userid").length() > 0)
    			userId = param.getString("userid");
    	}

        progressBar = (ProgressBar)this.findViewById(R.id.progress);
        webView = (WebView)this.findViewById(R.id.survey_webview);
         
        WebSettings webSettings = webView.getSettings();
        // The client is attached before loadUrl so it sees the first page load.
        webView.setWebViewClient(webViewClient);
        webSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Page scripts reach SurveyFinisher under the name "remote"; this depends on JavaScript
        // being enabled above.
        webView.addJavascriptInterface(new SurveyFinisher(this), "remote");
        webView.loadUrl(getSurveyUrl());
    }

    private String getSurveyUrl()
    {
        // Uri.encode escapes reserved characters, so an id such as "a b&c" becomes "a%20b%26c" and
        // cannot add extra query parameters.
        return "https://survey.example/s?" + "usrid=" + Uri.encode(userId);
    } 

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	RemoteLog.info(tag , "onNewIntent");
    }
    
    private void clearWebViewCache(){
    	if( webView != null ){
        	try{
        		webView.clearCache(true);
        	}catch (Exception e) {
    			RemoteLog.errorException(tag,e);
    		}
        }
      }

  	@Override
	protected void onDestroy() {
  		super.onDestroy();
  		RemoteLog.info(tag,"onDestroy");
		AppConfig.surveyRunning = false;

        if( webView != null ){
        	try{
        		// Passing true also drops disk-cached files, not only the in-memory cache.
        		webView.clearCache(true);
        	}catch (Exception e) {
    			RemoteLog.errorException(tag,e);
    		}
        }
    }


  	public static void requestExit(Context context){

	    // The application context plus FLAG_ACTIVITY_NEW_TASK let any Context call this, including
	    // one that is not an Activity.
	    Intent launchIntent = new Intent(context.getApplicationContext(), AutoConnActivity.class);
	    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    launchIntent.putExtra("exit", true);
	    context.startActivity(launchIntent);
	}

  	@Override
  	public void onBackPressed(){
  		RemoteLog.info(tag,"onBackPressed");
  		finish();
  	}
  	
	@Override
    protected void onPause(){
    	super.onPause();
    	// Finishing on each pause means a return to the app starts the survey again from a fresh
    	// load.
    	finish();
    }
}
