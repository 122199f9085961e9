package com.raltetix.rs.update;

import java.util.Comparator;

final class UpdateItemComparator implements Comparator {

	final UpdateItemSet owner;

	UpdateItemComparator(UpdateItemSet itemSet) {
		owner = itemSet;
	}

	@Override
	public final int compare(Object object, Object object1) {
		UpdateItem file1 = (UpdateItem) object;
		UpdateItem file2 = (UpdateItem) object1;
		return file1.matched - file2.matched;
	}

	private static int compareMatchFlags(UpdateItem first, UpdateItem second) {
		return first.matched - second.matched;
	}

}
