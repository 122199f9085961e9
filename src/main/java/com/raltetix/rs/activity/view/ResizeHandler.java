package com.raltetix.rs.activity.view;

/**
 * Grows or shrinks the window by the finger delta, never going below 200dp on either axis.
 */
final class ResizeHandler extends TouchHandler 
{
	final FloatingView floatingView;
	
	ResizeHandler(FloatingView parent) 
	{
		super(parent);
		floatingView = parent;
	}

	@Override
	public final void onPress()
	{
	}

	@Override
	public final void onDrag(float dx, float dy) 
	{
		// 最小尺寸为200dp
		if ((floatingView.params.width + dx) >= (int) (floatingView.context.getResources().getDisplayMetrics().density * FloatingView.MIN_WIDTH + 0.5F))
		{
			floatingView.params.width += dx;
			floatingView.windowManager.updateViewLayout(floatingView.createView(), floatingView.params);
		}
		// Width and height are checked on their own, so one axis can still change while the other
		// is at the limit.
		if ((floatingView.params.height + dy) >= (int) (floatingView.context.getResources().getDisplayMetrics().density * FloatingView.MIN_HEIGHT + 0.5F))
		{
			floatingView.params.height += dy;
			floatingView.windowManager.updateViewLayout(floatingView.createView(), floatingView.params);
		}
	}

	@Override
	public final void onRelease()
	{  
	}
}
