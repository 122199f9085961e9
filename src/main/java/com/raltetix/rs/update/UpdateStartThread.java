/*
 * Runs UpdateCore.runUpdate for its owner on a separate thread.
 */
package com.raltetix.rs.update;

final class UpdateStartThread extends Thread {

	final UpdateCore owner;

	UpdateStartThread(UpdateCore updateCore) {
		owner = updateCore;
	}
	
	@Override
	public final void run() {
		owner.runUpdate();
	}
}
