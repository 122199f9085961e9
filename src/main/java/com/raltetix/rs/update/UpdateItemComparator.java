/*
 * Orders update items ascending by their matched flag, so unmatched items (0) come before matched
 * ones (1). The subtraction stays small for the 0 and 1 values that matchPackage sets.
 */
package com.raltetix.rs.update;

import java.util.Comparator;

final class UpdateItemComparator implements Comparator {

	final UpdateItemSet owner;

	UpdateItemComparator(UpdateItemSet itemSet) {
		owner = itemSet;
	}

	@Override
	public final int compare(Object first, Object second) {
		UpdateItem item1 = (UpdateItem) first;
		UpdateItem item2 = (UpdateItem) second;
		return item1.matched - item2.matched;
	}

	private static int compareMatchFlags(UpdateItem first, UpdateItem second) {
		return first.matched - second.matched;
	}

}
