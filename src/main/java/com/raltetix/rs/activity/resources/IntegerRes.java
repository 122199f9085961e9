/*
 * Holds 17 int constants covering 2131230720 through 2131230736 with no gap or repeat; each name's
 * last four hex digits give the offset from 2131230720, so INTEGER_7F090010 is 2131230720 + 16 =
 * 2131230736.
 */
package com.raltetix.rs.activity.resources;

public final class IntegerRes {
	public final static int INTEGER_7F090008 = 2131230728;
	public final static int INTEGER_7F090006 = 2131230726;
	public final static int INTEGER_7F090003 = 2131230723;
	public final static int INTEGER_7F090004 = 2131230724;
	public final static int INTEGER_7F090010 = 2131230736;
	public final static int INTEGER_7F090007 = 2131230727;
	public final static int INTEGER_7F090009 = 2131230729;
	public final static int INTEGER_7F09000A = 2131230730;
	public final static int INTEGER_7F09000C = 2131230732;
	public final static int INTEGER_7F09000B = 2131230731;
	public final static int INTEGER_7F09000D = 2131230733;
	public final static int INTEGER_7F09000E = 2131230734;
	public final static int INTEGER_7F09000F = 2131230735;
	public final static int INTEGER_7F090005 = 2131230725;
	public final static int INTEGER_7F090002 = 2131230722;
	public final static int INTEGER_7F090001 = 2131230721;
	/**
	 * Lowest value, offset 0, equal to the base 2131230720.
	 */
	public final static int INTEGER_7F090000 = 2131230720;
}
