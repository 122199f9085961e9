/*
 * One tutorial page that holds a position and image, title and message resource ids, then inflates
 * fragment_tutorial_item and shows them. The constructor stores the four values in its arguments
 * as one int array under "page", and onCreate reads them back from there.
 */
package com.raltetix.rs.activity.edit.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;

public final class TutorialFragment extends Fragment {
	private int position;
	private int imageRes;
	private int titleRes;
	private int messageRes;

	/** For the system when it re-creates the fragment; the page then comes back from the arguments. */
	public TutorialFragment() {
	}

	public TutorialFragment(int position, int imageRes, int titleRes, int messageRes) {
		this.position = position;
		this.imageRes = imageRes;
		this.titleRes = titleRes;
		this.messageRes = messageRes;
		Bundle args = new Bundle();
		// Keeping the values in the arguments lets them survive when the system re-creates the
		// fragment through the no-argument constructor, where every field starts at zero.
		args.putIntArray("page", new int[] { position, imageRes, titleRes, messageRes });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Array order must match the constructor: position, image, title, message. With no
		// arguments, the fields keep their current values.
		int[] page = getArguments() == null ? null : getArguments().getIntArray("page");
		if (page != null) {
			position = page[0];
			imageRes = page[1];
			titleRes = page[2];
			messageRes = page[3];
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
								   final ViewGroup container, final Bundle savedInstanceState) {
		final ViewGroup item = (ViewGroup) inflater.inflate(
				R.layout.fragment_tutorial_item, container, false);
		ImageView img = (ImageView) item.findViewById(R.id.img);
		ImageView img3 = (ImageView) item.findViewById(R.id.img_3);
		// Only the page at position 2 uses img_3 instead of img; the unused view is set to
		// INVISIBLE, so it still takes up layout space, unlike GONE.
		if (this.position == 2) {
			img3.setImageResource(imageRes);
			img3.setVisibility(View.VISIBLE);
			img.setVisibility(View.INVISIBLE);
		} else {
			img.setImageResource(imageRes);
			img.setVisibility(View.VISIBLE);
			img3.setVisibility(View.INVISIBLE);
		}

		((TextView) item.findViewById(R.id.title)).setText(titleRes);
		((TextView) item.findViewById(R.id.message)).setText(messageRes);
		return item;
	}
}
