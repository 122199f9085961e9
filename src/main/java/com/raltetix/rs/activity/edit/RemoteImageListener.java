package com.raltetix.rs.activity.edit;

// 썸네일 이미지 리스너
final class RemoteImageListener extends com.a.a.b.f.d
{
	final PhotoGridAdapter adapter;

	RemoteImageListener(PhotoGridAdapter a)
	{
		super();
		this.adapter = a;
	}
}
