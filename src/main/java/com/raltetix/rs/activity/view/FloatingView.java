package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.util.RemoteLog;

/**
 * Base for a window added straight to the WindowManager; subclasses supply the view, and state
 * guards against adding or removing it twice.
 */
public abstract class FloatingView 
{
    private final String TAG 	= "FloatingView";
	
    private static final int DEFAULT_WIDTH 	= 280;
    private static final int DEFAULT_HEIGHT = 280;
    static final int MIN_WIDTH 		= 200;
    static final int MIN_HEIGHT 	= 200;

    /**
     * Starts CLOSED so the first addFloatingView call is the one that adds the window.
     */
    private ViewState state = ViewState.CLOSED;

    protected Context context;
    
    /**
     * Filled only by createLayoutParams, so it stays null until the view has been added; drag and
     * resize handlers read it directly.
     */
    WindowManager.LayoutParams params;
    WindowManager windowManager;

    public FloatingView(Context context)
    {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 应用概要：设置窗口大小和显示位置
     * 参数：    无
     */
    private WindowManager.LayoutParams createLayoutParams()
    {
        // 设定窗口大小和显示位置
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 
        										WindowManager.LayoutParams.MATCH_PARENT,
        										ScreenPanel.overlayType(),
        										WindowManager.LayoutParams.FLAG_FULLSCREEN
        										| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        										PixelFormat.OPAQUE);
        // Params are rebuilt on every add, so any earlier drag or resize offsets are lost after a
        // remove and re-add.
        params.gravity = Gravity.CENTER;

        return params;
    }

    /**
     * 应用概要：用当前参数重设layout
     * 参数：    无
     */
    private void updateLayout() 
    {
        // createView must return the same instance that was added, or the WindowManager will not
        // find it to update.
        windowManager.updateViewLayout(createView(), params);
    }

    /**
     * 应用概要：把dp转化为px
     */
    private static int dpToPx(Context context, float dp) 
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 200dp at density 1.5 gives 300.5,
        // stored as 300px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 应用概要：获取显示的View
     * 参数：    无
     */
    public abstract View createView();

    public abstract void setup(Context context);

    /**
     * 应用概要：设置拖动事件
     */
    private void setDragListener(View dragView) 
    {
        if (dragView != null) 
        {
            dragView.setOnTouchListener(new DragHandler(this));
        }
    }

    /**
     * 应用概要：设置拉伸事件
     */
    private void setResizeListener(View resizeView) 
    {
        if (resizeView != null) 
        {
            resizeView.setOnTouchListener(new ResizeHandler(this));
        }
    }

    /**
     * 应用概要：获取窗口是否显示
     * 参数：    无
     */
    private boolean isShown() 
    {
        // OPENING and CLOSING also count as shown; only CLOSED means hidden.
        return !state.equals(ViewState.CLOSED);
    }

    public abstract FloatingView getDelegate();

    /**
     * 应用概要：添加浮动窗口
     * 参数：    无
     */
    public final void addFloatingView() 
    {
        RemoteLog.info(TAG, "addFloatingView()");
        try 
        {
            // Adding is skipped unless CLOSED, so a second call while open does nothing.
            if(this.state.equals(ViewState.CLOSED))
            {
            	state = ViewState.OPENING;
                RemoteLog.info(TAG, "mCurrentState : OPENING");
                // If addView throws, state goes back to CLOSED so a later add can try
                // again.
                windowManager.addView(createView(), createLayoutParams());
                state = ViewState.OPENED;

                RemoteLog.info(TAG, "mCurrentState : OPENED");
            }
        } 
        catch (Exception e) 
        {
            if (state == ViewState.OPENING)
            {
                state = ViewState.CLOSED;
            }
            RemoteLog.errorException(TAG, e);
        }
    }

    /**
     * 应用概要：等待指定时间后移除浮动窗口
     * 参数：    等待时间（毫秒）
     */
    public final void removeFloatingView(int delayTime) 
    {
        try 
        {
            // Only an OPENED view is removed; calls during OPENING or CLOSING, or when closed, do
            // nothing.
            if (state == ViewState.OPENED) 
            {
                // State moves to CLOSING before the wait so other calls made during the sleep are
                // ignored.
                state = ViewState.CLOSING;
                RemoteLog.info(TAG, "mCurrentState : CLOSE WAIT START");
                if (delayTime > 0) {
                    try 
                    {
						// Blocks the calling thread for the whole delay; on the UI thread this
						// freezes the interface.
						Thread.sleep(delayTime);
					} 
                    catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
                }
                RemoteLog.info(TAG, "mCurrentState : CLOSE WAIT END");
                // Must be the same instance that was added, or removeView fails and state stays
                // CLOSING.
                windowManager.removeView(createView());
                state = ViewState.CLOSED;
                RemoteLog.info(TAG, "mCurrentState : CLOSED");
            }
        } 
        catch (Exception e) 
        {
            RemoteLog.errorException(TAG, e);
        }
    }
}
