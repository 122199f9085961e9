package com.raltetix.rs.activity.view;

/**
 * Moves the window by the finger delta, shifting its x and y offsets.
 */
final class DragHandler extends TouchHandler 
{
	final FloatingView owner2;
	
	DragHandler(FloatingView parent) 
	{
		super(parent);
		owner2 = parent;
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
		owner2.params.x += dx;
		owner2.params.y += dy;
		// The owner's params must already exist, meaning the view has been added.
		owner2.windowManager.updateViewLayout(owner2.createView(), owner2.params);
	}

	@Override
	public final void onRelease() 
	{	
	}
}
