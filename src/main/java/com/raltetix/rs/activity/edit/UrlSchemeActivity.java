/*
 * Handles a launch by URI. It copies the "key" query parameter into the confirm package's
 * AppConfig.roomKey and "accesscode" into a "conncode" extra, then starts IntroActivity by
 * explicit component name and finishes at once. A non-empty key also sets the app-level
 * AppConfig.hasUrlKey. handleScheme repeats the same steps.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.raltetix.app.AppConfig;

/**
 * Reads the key and access code from the scheme URI and forwards them to IntroActivity.
 */
public class UrlSchemeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String accessCode = null;
		
		 if (getIntent() != null) {
		        Uri uri = getIntent().getData();
		        
		        // Key: the room key of the consultation-window list
		        if (uri != null) {
		          // roomKey is overwritten on every launch that carries a URI, and becomes null
		          // when the URI has no "key" parameter.
		          com.raltetix.rs.confirm.AppConfig.roomKey = 
		              uri.getQueryParameter("key");
		          accessCode = 
		              uri.getQueryParameter("accesscode");
		        }
		      }
		 
		 	Intent introActivity = new Intent(Intent.ACTION_MAIN);
	        introActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_FORWARD_RESULT
	            | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
	            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
	            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        
	        // The extra is added only when the parameter is present; "accesscode=" with no value
	        // still yields "" and is passed on.
	        if( accessCode != null ) {
	        	introActivity.putExtra("conncode", accessCode);
	        }
	       
	        // hasUrlKey is only ever set to true here, so a later launch without a key leaves an
	        // earlier true in place.
	        if( com.raltetix.rs.confirm.AppConfig.roomKey != null && !com.raltetix.rs.confirm.AppConfig.roomKey.isEmpty()){
				AppConfig.hasUrlKey = true;
			}

	        // The target is named by a string, so renaming or moving IntroActivity requires
	        // changing this string too.
	        introActivity.setComponent(new ComponentName(getPackageName(),
	            "com.raltetix.rs.activity.edit.IntroActivity"));
	        startActivity(introActivity);

	        // It sets no content view and finishes right after forwarding, so it is never left on
	        // the back stack.
	        finish();
	}
	
	private void handleScheme() {
	    String accessCode = null;
	    
	    if (getIntent() != null) {
	      Uri uri = getIntent().getData();
	      
	      // Key
	      if (uri != null) {
	        com.raltetix.rs.confirm.AppConfig.roomKey = 
	            uri.getQueryParameter("key");
	        accessCode = 
	            uri.getQueryParameter("accesscode");
	      }
	    }

	    Intent introActivity = new Intent(Intent.ACTION_MAIN);
        introActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_FORWARD_RESULT
            | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        if( accessCode != null ) {
        	introActivity.putExtra("conncode", accessCode);
        }
       
        if( com.raltetix.rs.confirm.AppConfig.roomKey != null && !com.raltetix.rs.confirm.AppConfig.roomKey.isEmpty()){
			AppConfig.hasUrlKey = true;
		}

        introActivity.setComponent(new ComponentName(getPackageName(),
            "com.raltetix.rs.activity.edit.IntroActivity"));
        startActivity(introActivity);

        finish();
	  }
}
