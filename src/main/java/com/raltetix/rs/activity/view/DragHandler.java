package com.raltetix.rs.activity.view;

/**
 * Moves the window by the finger delta, shifting its x and y offsets.
 */
final class DragHandler extends TouchHandler 
{
	final FloatingView floatingView;
	
	DragHandler(FloatingView parent) 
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
		// The float delta is cast back to int by +=, so fractions below one pixel are dropped on
		// each move.
		floatingView.params.x += dx;
		floatingView.params.y += dy;
		// The owner's params must already exist, meaning the view has been added.
		floatingView.windowManager.updateViewLayout(floatingView.createView(), floatingView.params);
	}

	@Override
	public final void onRelease() 
	{	
	}
}
