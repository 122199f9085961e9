package com.raltetix.rs.activity.view.keyboard;

/**
 * One key event of a keypad: which key (its code) and whether it was pressed or released.
 */
public interface KeyInput {

    /** 100 while the key is pressed, 101 when it is released. */
    int getState();

    /** 0 to 9 for the digits, 10 for delete, 11 for OK. */
    int getCode();

    /** The kind of event; compared with 101 (released) by the keypads. */
    int getType();
}
