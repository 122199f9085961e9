/*
 * Image-loading listener for grid cells loaded from a thumbnail URI; it adds nothing to
 * SimpleImageLoadingListener.
 */
package com.raltetix.rs.activity.edit;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 썸네일 이미지 리스너
final class RemoteImageListener extends SimpleImageLoadingListener
{
	final PhotoGridAdapter adapter;

	RemoteImageListener(PhotoGridAdapter a)
	{
		super();
		this.adapter = a;
	}
}
