package com.raltetix.rs.activity.view;

/**
 * Grows or shrinks the window by the finger delta, never going below 200dp on either axis.
 */
final class ResizeHandler extends TouchHandler 
{
	final FloatingView owner3;
	
	ResizeHandler(FloatingView parent) 
	{
		super(parent);
		owner3 = parent;
	}

	@Override
	public final void onPress()
	{
	}

	@Override
	public final void onDrag(float dx, float dy) 
	{
		// 最小尺寸为200dp
		if ((owner3.params.width + dx) >= (int) (owner3.context.getResources().getDisplayMetrics().density * 200.0F + 0.5F))
		{
			owner3.params.width += dx;
			owner3.windowManager.updateViewLayout(owner3.createView(), owner3.params);
		}
		// Width and height are checked on their own, so one axis can still change while the other
		// is at the limit.
		if ((owner3.params.height + dy) >= (int) (owner3.context.getResources().getDisplayMetrics().density * 200.0F + 0.5F))
		{
			owner3.params.height += dy;
			owner3.windowManager.updateViewLayout(owner3.createView(), owner3.params);
		}
	}

	@Override
	public final void onRelease()
	{  
	}
}
