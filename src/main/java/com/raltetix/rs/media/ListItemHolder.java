package com.raltetix.rs.media;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * Per-row view cache: thumbnail, selection box and item URI.
 */
public final class ListItemHolder {
	public ImageView thumbnail;
	public CheckBox checkBox;
	public Uri uri;
}
