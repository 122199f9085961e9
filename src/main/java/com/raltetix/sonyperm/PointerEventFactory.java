package com.raltetix.sonyperm;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

final class PointerEventFactory {
	private MotionEvent.PointerProperties[] pointerProperties;
	private MotionEvent.PointerCoords[] pointerCoords;
    PointerEventFactory() {
    	pointerProperties = new MotionEvent.PointerProperties[1];
    	pointerProperties[0] = new MotionEvent.PointerProperties();
    	pointerCoords = new MotionEvent.PointerCoords[1];
    	pointerCoords[0] = new MotionEvent.PointerCoords();
    }

    final MotionEvent createEvent(int x, int y, int vScroll) {
    	long now = SystemClock.uptimeMillis();
    	
		pointerProperties[0].id = 0;
    	pointerProperties[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;


        pointerCoords[0].setAxisValue(MotionEvent.AXIS_X, x);
        pointerCoords[0].setAxisValue(MotionEvent.AXIS_Y, y);
        pointerCoords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, vScroll);
        
        return MotionEvent.obtain(now, now, 
        		MotionEvent.ACTION_SCROLL, 1,
        		pointerProperties, pointerCoords, 0, 0,
        		0.0f, 0.0f,
        		0, 0, InputDevice.SOURCE_MOUSE, 0);       
    }
}
