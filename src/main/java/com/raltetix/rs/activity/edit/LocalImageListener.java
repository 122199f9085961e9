/*
 * Image-loading listener for grid cells loaded from a file path; it adds nothing to
 * SimpleImageLoadingListener.
 */
package com.raltetix.rs.activity.edit;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 로컬 이미지 리스너
final class LocalImageListener extends SimpleImageLoadingListener
{
	final PhotoGridAdapter adapter;

	LocalImageListener(PhotoGridAdapter a)
	{
		super();
		this.adapter = a;
	}
}
