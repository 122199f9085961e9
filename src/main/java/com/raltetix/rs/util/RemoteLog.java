/*
 * Formats messages with a caller-supplied tag and the calling line number, then writes them to
 * Android's Log under one fixed tag at one of five levels. Every helper funnels into log, which
 * returns at once when the static enabled flag is false. Exception helpers first turn the stack
 * trace into text, int helpers use String.valueOf, and logAll and debugAll emit one line per array
 * element. The private constructor throws, so the class is used only through its static methods.
 */
package com.raltetix.rs.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class RemoteLog {
    
    private static final String TAG = "RemoteCall";
    /**
     * Global switch read by log on every call; false silences all levels.
     */
    private static boolean enabled = true;

    /**
     * Level codes passed to log. A value outside 0 to 4 matches no switch case, so nothing is
     * written.
     */
    public static final int LEVEL_VERBOSE  = 0;
    public static final int LEVEL_DEBUG    = 1;
    public static final int LEVEL_INFO     = 2;
    public static final int LEVEL_WARN     = 3;
    public static final int LEVEL_ERROR    = 4;
    
    /**
     * Throws so the class can never be instantiated, even via reflection that reaches this
     * constructor.
     */
    private RemoteLog(){
        throw new RuntimeException();
    }
    
    public static void setEnabled(boolean enabled){
        RemoteLog.enabled = enabled;
    }
    
    private static void verboseException(String tag, Exception e) {
        log(LEVEL_VERBOSE, tag, stackTraceToString(e));
    }
    
    private static void debugException(String tag, Exception e) {
        log(LEVEL_DEBUG, tag, stackTraceToString(e));
    }
    
    public static void infoException(String tag, Exception e) {
        log(LEVEL_INFO, tag, stackTraceToString(e));
    }
    
    public static void warnException(String tag, Exception e) {
        log(LEVEL_WARN, tag, stackTraceToString(e));
    }
  
    public static void errorException(String tag, Exception e) {
        log(LEVEL_ERROR, tag, stackTraceToString(e));
    }
    
    private static void verboseInt(String tag, int value) {
        log(LEVEL_VERBOSE, tag, String.valueOf(value));
    }
    
    private static void debugInt(String tag, int value) {
        log(LEVEL_DEBUG, tag, String.valueOf(value));
    }
    
    public static void infoInt(String tag, int value) {
        log(LEVEL_INFO, tag, String.valueOf(value));
    }
    
    private static void warnInt(String tag, int value) {
        log(LEVEL_WARN, tag, String.valueOf(value));
    }
  
    private static void errorInt(String tag, int value) {
        log(LEVEL_ERROR, tag, String.valueOf(value));
    }
    
    public static void verbose(String tag, String message) {
        log(LEVEL_VERBOSE, tag, message);
    }
    
    public static void debug(String tag, String message) {
        log(LEVEL_DEBUG, tag, message);
    }
    
    public static void info(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }
    
    public static void warn(String tag, String message) {
        log(LEVEL_WARN, tag, message);
    }
    
    public static void error(String tag, String message) {
        log(LEVEL_ERROR, tag, message);
    }
    
    /**
     * Example: params {"x", 5} at LEVEL_INFO produce two lines, "params[0] : x" and "params[1] :
     * 5". A null array logs nothing, and an empty array also logs nothing.
     */
    private static void logAll(int level, String tag, Object[] params) {
        StringBuilder builder = null;
        
        if( params != null ) {
            for( int i = 0; i < params.length; i++ ) {
                builder = new StringBuilder();
                builder.append("params[").append(i).append("] : ").append(params[i]);
                log(level, tag,  builder.toString());
            }
        }
    }
   
    /**
     * Same output as logAll with LEVEL_DEBUG fixed.
     */
    private static void debugAll( String tag, Object[] params ) {
        
        StringBuilder builder = null;
        
        if( params != null ) {
            for( int i = 0; i < params.length; i++ ) {
                builder = new StringBuilder();
                builder.append("params[").append(i).append("] : ").append(params[i]);
                log(LEVEL_DEBUG, tag, builder.toString());
            }
        }
    }
    
    private static void log(int level, String tag, String message) {
        if( enabled == false )
            return;

        StringBuffer buffer = new StringBuffer();
        // Frame 0 is this method and frame 1 is the helper that called it. Adding another wrapper
        // layer between the caller and log shifts the needed index, and the reported line number
        // would then belong to the wrong frame.
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        // index 2 is the caller of the public logging method
        StackTraceElement caller = stack[2];
        
        buffer.append("(")
              .append(tag)
              .append(", ")
              .append(caller.getLineNumber())
              .append(") ")
              .append(message);
        
        switch (level) {
            case LEVEL_VERBOSE:
                Log.v(TAG, buffer.toString());
                break;
                
            case LEVEL_DEBUG:
                Log.d(TAG, buffer.toString());
                break;
                
            case LEVEL_INFO:
                Log.i(TAG, buffer.toString());
                break;
                
            case LEVEL_WARN:
                Log.w(TAG, buffer.toString());
                break;
            case LEVEL_ERROR:
                Log.e(TAG, buffer.toString());
                break;
        }
    }
    
    /**
     * Prints the exception's stack trace into an in-memory stream and returns that text. If
     * printing throws, for example when e is null, the error is written to Log and null is
     * returned, so log then appends the text "null".
     */
    private static String stackTraceToString(Exception e) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream printStream = null;
        String str = null;
        
        try {
            bos.reset();
            printStream = new PrintStream(bos);
            e.printStackTrace(printStream);
            printStream.flush();
            
            str = bos.toString();
        } catch (Exception err) {
            Log.e(TAG, Log.getStackTraceString(err));
        } finally {
            // Both streams are closed even when printing failed; a close error is logged, not
            // rethrown.
            try {
                bos.close();
            } catch (IOException ee) {
                Log.e(TAG, Log.getStackTraceString(ee));
            }
            
            if (printStream != null) {
                printStream.close();
            }
        }
        
        return str;
    }
}
