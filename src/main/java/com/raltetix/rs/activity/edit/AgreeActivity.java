package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.raltetix.rs.activity.edit.base.AbstractUpdateBaseFragmentActivity;
import com.raltetix.rs.activity.edit.home.MainActivity;
import com.raltetix.rs.activity.edit.tutorial.TutorialPagerAdapter;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.callback.ResultListener;
import com.raltetix.rs.dialog.AlertDialogBuilder;
import com.raltetix.rs.dialog.prefs.PreferencesBooleanStore;
import com.raltetix.rs.localetext.LocaleDialogInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * The first start: the user agreement in the device's language (assets agree/locales.json and
 * agree/<key>.html) and the three-page tutorial, remembered in the prefs "agree-view"; then
 * the home screen.
 */
public class AgreeActivity extends AbstractUpdateBaseFragmentActivity {

	private static final int REQUEST_AGREE = 2001;

	private static final int REQUEST_REJECT = 2002;

	HashMap localeMap;

	String currentLanguage;

	View nextButton;

	View tutorialRoot;

	private PreferencesBooleanStore prefs;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_agree);
	}

	@Override
	protected void initData() {
		prefs = new PreferencesBooleanStore(this, "agree-view");
		tutorialRoot = findViewById(R.id.tutorial_layout);
		nextButton = findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new ViewHideClickListener(this));
		ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager);
		TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new IndicatorPageListener(this,
				(ViewGroup) findViewById(R.id.tutorial_indicator), adapter.getCount()));

		if (!isAgreementDone(this)) {
			setProgressVisible(true);
			loadLocaleMap(new AgreeResultListener(this));
		}
		runOnUiThread(new ShowOrProceedRunnable(this));
	}

	@Override
	protected void onUpdateResult(int code) {
	}

	private void loadLocaleMap(ResultListener listener) {
		try {
			JSONArray list = new JSONArray(readAsset("agree/locales.json"));
			HashMap map = new HashMap();
			for (int i = 0; i < list.length(); i++) {
				LocaleDialogInfo info = new LocaleDialogInfo(list.getJSONObject(i));
				map.put(info.key, info);
			}
			listener.onSuccess(map);
		} catch (IOException e) {
			listener.onFailure();
		} catch (JSONException e) {
			listener.onFailure();
		}
	}

	private String readAsset(String name) throws IOException {
		InputStream is = getAssets().open(name);
		byte[] buffer = new byte[is.available()];
		is.read(buffer);
		is.close();
		return new String(buffer, "UTF-8");
	}

	void onLoadFailed() {
		dismissProgress(this);
		showNetworkError();
	}

	static void dismissProgress(AgreeActivity activity) {
		activity.setProgressVisible(false);
	}

	/**
	 * The entry for the device's language, else the English one.
	 */
	static String resolveLanguage(AgreeActivity activity) {
		String language = Locale.getDefault().getLanguage();
		return activity.localeMap.containsKey(language) ? language : "en";
	}

	/**
	 * Loads the agreement page that the language's entry names.
	 */
	static void onLocaleMapLoaded(AgreeActivity activity) {
		LocaleDialogInfo info = (LocaleDialogInfo) activity.localeMap.get(activity.currentLanguage);
		ResultListener listener = new AgreeHtmlListener(activity);
		try {
			listener.onSuccess(activity.readAsset("agree/" + info.key + ".html"));
		} catch (IOException e) {
			listener.onFailure();
		}
	}

	static void showAgreeDialog(AgreeActivity activity, String title, String text, String yes, String cancel) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.layout.custom_dialog);
		builder.setListener(activity);
		builder.setTitle(title);
		builder.setMessage(text);
		builder.setPositiveButton(yes, REQUEST_AGREE);
		builder.setNegativeButton(cancel, REQUEST_REJECT);
		builder.create().show();
	}

	@Override
	public void onSelect(int requestCode, int which) {
		super.onSelect(requestCode, which);
		if (requestCode == REQUEST_AGREE) {
			prefs.putBoolean("agree", false);
			startNextScreen(this);
		} else if (requestCode == REQUEST_REJECT) {
			finish();
		}
	}

	static boolean isTutorialNeeded(AgreeActivity activity) {
		return activity.prefs.getBooleanOrDefault("show-tutorial", true);
	}

	static boolean isAgreementDone(AgreeActivity activity) {
		return !activity.prefs.getBooleanOrDefault("agree", true);
	}

	static void markTutorialShown(AgreeActivity activity) {
		activity.prefs.putBoolean("show-tutorial", false);
	}

	/**
	 * Goes on to the home screen once both the tutorial and the agreement are done; the code and
	 * server the app was started with go along.
	 */
	static void startNextScreen(AgreeActivity activity) {
		if (isTutorialNeeded(activity) || !isAgreementDone(activity)) {
			return;
		}
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra(AGREE_ACTIVITY, true);
		intent.putExtra("conncode", activity.getIntent().getStringExtra("conncode"));
		intent.putExtra("serveraddr", activity.getIntent().getStringExtra("serveraddr"));
		activity.startActivity(intent);
		activity.finish();
	}
}
