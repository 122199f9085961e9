/*
 * Displays the bundled asset "opensource.txt" as UTF-8 text in a TextView, under a title bar whose
 * left button finishes the screen through FinishClickListener.
 */
package com.raltetix.rs.activity.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.meizu.R;

import java.io.IOException;
import java.io.InputStream;

public class OpenSource extends RCAbstractActivity {

	String assetName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opensource);
		findViewById(R.id.title_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_none).setVisibility(View.VISIBLE);

		findViewById(R.id.title_left_btn).setContentDescription(getText(R.string.desc_page_back));
		findViewById(R.id.title_left_btn).setOnClickListener(new FinishClickListener(this));

		try {
			TextView text = (TextView) findViewById(R.id.opensource_text);
			String result;
			InputStream is = this.getAssets().open("opensource.txt");
			// The buffer is sized from available() and filled by a single read call, then decoded
			// as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			result = new String(buffer, "UTF-8");
			text.setText(result);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs the same open, read and UTF-8 decode steps for any asset name; an IOException goes
	 * to the caller.
	 */
	private String readAsset(String asset) throws IOException {
		String result;
		InputStream is = this.getAssets().open(asset);
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		result = new String(buffer, "UTF-8");
		return result;
	}
}
