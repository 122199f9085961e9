package com.raltetix.rs.callback;

/**
 * Result of a load: the loaded object, or a failure.
 */
public interface ResultListener {
	void onSuccess(Object result);

	void onFailure();
}
