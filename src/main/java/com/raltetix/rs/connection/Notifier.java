package com.raltetix.rs.connection;

/**
 * Callback with no arguments for a single event.
 */
public interface Notifier {
   /**
    * Default value meaning no event.
    */
   int NONE = 0;

   void onEvent();
}
