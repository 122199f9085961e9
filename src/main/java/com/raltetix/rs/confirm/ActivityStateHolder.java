/*
 * Keeps one instance of each resource class in public static fields, created when this class is
 * first loaded and shared by all code in the process. The fields are not final, so any caller can
 * swap an instance and every later reader sees the replacement.
 */
package com.raltetix.rs.confirm;

import com.raltetix.rs.activity.resources.ArrayRes;
import com.raltetix.rs.activity.resources.ColorRes;
import com.raltetix.rs.activity.resources.DimenRes;
import com.raltetix.rs.activity.resources.DrawableRes;
import com.raltetix.rs.activity.resources.IdRes;
import com.raltetix.rs.activity.resources.IntegerRes;
import com.raltetix.rs.activity.resources.LayoutRes;
import com.raltetix.rs.activity.resources.StringRes;
import com.raltetix.rs.activity.resources.StyleRes;

public final class ActivityStateHolder
{
	public static StringRes stringRes = new StringRes();
	public static DrawableRes drawableRes = new DrawableRes();
	public static ColorRes colorRes = new ColorRes();
	public static StyleRes styleRes = new StyleRes();
	public static IdRes idRes = new IdRes();
	public static LayoutRes layoutRes = new LayoutRes();
	public static DimenRes dimenRes = new DimenRes();
	public static IntegerRes integerRes = new IntegerRes();
	public static ArrayRes arrayRes = new ArrayRes();
}
