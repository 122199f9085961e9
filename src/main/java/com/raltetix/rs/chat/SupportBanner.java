package com.raltetix.rs.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.bootstrap.ConnectionInfo;

final class SupportBanner extends RelativeLayout
{
	/**
	 * Returns the width of the consultant label in pixels.
	 * @return width value
	 */
	private int getPanelWidth()
	{
		float density = getResources().getDisplayMetrics().density;
		return (int) (145 * density + 0.5f);
	}

	/**
	 * Black banner with the support label on the left and the consultant name on the right.
	 * @param context context used to create the views
	 * @param projectName text shown after the support label
	 */
	public SupportBanner(Context context, String projectName)
	{
		super(context);

		this.setBackgroundColor(Color.BLACK);

		// Margins are raw pixels, not dp: 15px from the left edge and 25px above and below the
		// label.
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param1.setMargins(15, 25, 1, 25);
		param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param1.addRule(RelativeLayout.CENTER_VERTICAL);

		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// Support label
		TextView projectLabel = new TextView(context);
		projectLabel.setText("Remote Support : " + projectName);
		projectLabel.setTextSize(11);
		projectLabel.setTextColor(Color.WHITE);
		// addView(view, params) below replaces these params with param1, so param2 has no effect
		// on where this label is placed.
		projectLabel.setLayoutParams(param2);
		this.addView(projectLabel, param1);

		// The consultant label has a fixed 145dp width with a 15px right margin; setSingleLine
		// keeps a long name on one line within that width.
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
			this.getPanelWidth(), LayoutParams.WRAP_CONTENT);
		param3.setMargins(1, 25, 15, 25);
		param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param3.addRule(RelativeLayout.CENTER_VERTICAL);

		// param2 is attached to both labels, but each addView call below supplies its own params,
		// which are used instead.
		param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// Consultant name
		TextView consultantLabel = new TextView(context);
		// The name is read once, when the banner is built; later changes to
		// ConnectionInfo.viewerName are not shown.
		consultantLabel.setText("Consultant : " + ConnectionInfo.viewerName);
		consultantLabel.setSingleLine();
		consultantLabel.setTextSize(11);
		consultantLabel.setTextColor(Color.WHITE);
		consultantLabel.setLayoutParams(param2);
		consultantLabel.setGravity(Gravity.RIGHT);
		this.addView(consultantLabel, param3);
	}
}
