package com.raltetix.rs.ftp;

/**
 * Plain holder for two ints, high and low.
 */
final class IntPair {
	int high;
	int low;
}
