package com.raltetix.rs.helper;

/**
 * message sender.
 */
public interface MessageSender {

	/**
	 * sends a message.
	 * @param callback callback
	 * @param what message id
	 * @param arg1 arg1
	 * @param object object
	 */
	public void send(MessageCallback callback, int what, int arg1, Object object);

	/**
	 * sends a message.
	 * @param callback callback
	 * @param what message id
	 * @param object object
	 */
	public void send(MessageCallback callback, int what, Object object);

	/**
	 * sends a message.
	 * @param callback callback
	 * @param object object
	 */
	public void send(MessageCallback callback, Object object);

	/**
	 * sends a message.
	 * @param callback callback
	 * @param what message id
	 */
	public void send(MessageCallback callback, int what);

	/**
	 * sends a message.
	 * @param callback callback
	 * @param what message id
	 * @param arg1 arg1
	 */
	public void send(MessageCallback callback, int what, int arg1);

	/**
	 * posts a message.
	 * @param callback callback
	 * @param what message id
	 * @param arg1 arg1
	 * @param object object
	 */
	public void post(MessageCallback callback, int what, int arg1, Object object);
}
