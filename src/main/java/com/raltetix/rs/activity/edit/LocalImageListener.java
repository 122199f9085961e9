package com.raltetix.rs.activity.edit;

// 로컬 이미지 리스너
final class LocalImageListener extends com.a.a.b.f.d
{
	final PhotoGridAdapter adapter;

	LocalImageListener(PhotoGridAdapter a)
	{
		super();
		this.adapter = a;
	}
}
