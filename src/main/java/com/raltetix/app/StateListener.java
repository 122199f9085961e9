package com.raltetix.app;

public interface StateListener
{
	public static final int MSG_STATUS = 1000;
	public static final int MSG_PROGRESS = 2000;
	public static final int MSG_COMPLETE = 2001;
	public static final int MSG_ERROR = 2003;
	
	/**
	 * Receives the raw state value; the MSG_ constants above are a separate numbering range from
	 * the state values.
	 */
	public void onStateChanged( int state );
}
