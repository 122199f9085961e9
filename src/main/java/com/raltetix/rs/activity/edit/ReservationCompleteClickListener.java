/*
 * On any click, opens AutoConnActivity and finishes the reservation-complete screen, so going back
 * does not return to it.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.view.View;

//클릭 리스너
final class ReservationCompleteClickListener implements View.OnClickListener
{
	final ReservationComplete activity;

	ReservationCompleteClickListener(ReservationComplete a)
	{
		super();
		this.activity = a;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.activity, AutoConnActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
