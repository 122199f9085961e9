package com.raltetix.app;

public final class ClientHolder
{
	/**
	 * One static listener for the whole process; setting a new one replaces the old, and null
	 * clears it.
	 */
	private static StateListener listener;
	
	public static void setListener( StateListener stateListener )
	{
		listener = stateListener;
	}
	
	public static StateListener getListener(){
		return listener;
	}
	
	public static boolean isConnectedState( int state ){
		// True for state 3 or state 1; every other value, including negatives, counts as not
		// connected.
		return state != 3 ? state == 1 : true;
	}
}
