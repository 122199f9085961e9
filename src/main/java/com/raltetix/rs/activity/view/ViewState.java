package com.raltetix.rs.activity.view;

/**
 * Life cycle of a FloatingView: CLOSED to OPENING to OPENED on add, then OPENED to CLOSING to
 * CLOSED on remove.
 */
public enum ViewState 
{
	OPENING, OPENED, CLOSING, CLOSED
}
