/*
 * A view that hands all of its painting to a ScreenDrawer: each onDraw logs one line and then
 * passes the canvas to the drawer's draw method.
 */
package com.raltetix.rs.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.raltetix.rs.util.RemoteLog;

public final class DrawingView extends View {
    Paint paint;
    final ScreenDrawer screen;

    public DrawingView(ScreenDrawer drawer, Context context) {
        super(context);
        this.screen = drawer;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        RemoteLog.info("ScreenDraw", "DrawingView onDraw");
        this.screen.draw(canvas);
    }
}
