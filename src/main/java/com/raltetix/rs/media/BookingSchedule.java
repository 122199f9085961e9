package com.raltetix.rs.media;

/**
 * One consultation window of the queue and booking flow: what the window list gives, the state
 * of its queue, its booking times and the request URLs of the window.
 */
public final class BookingSchedule {
	public String windowKey;
	public String windowName;
	public String windowDescription;
	public String windowId;
	public String businessTime;
	/** The window's state; the availability check overwrites the list's value. */
	public int status;
	/** 1 when the window takes bookings. */
	public int reservationPossible;
	/** The code of the availability check the request screen shows, 1 to 6. */
	public int resultAvailable;
	/** People waiting before this one. */
	public int waitingCount;
	/** The expected wait, in minutes. */
	public int waitingTime;
	public int maxWaitMinutes;
	/** How long the support request may wait for a consultant, in minutes. */
	public int connectTryMaxMinute;
	public int payType;
	/** Booking dates, each with its free start times. */
	public ItemInfo[] businessTimeList;
	public String checkKey;
	public String cancelKey;
	public String closeKey;
	public String urlSupportRequestSave;
	public String urlSupportRequestCancel;
	public String urlSupportRequestAvailableCheck;
	public String urlSupportRequestReservationSave;
	public String urlSupportRequestStatus;
	public String urlSupportRequestCheckViewerReady;
	public String uriClientMediaViewerUpload;
	public String uriSupportRequestReject;
}
