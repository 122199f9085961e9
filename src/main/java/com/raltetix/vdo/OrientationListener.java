package com.raltetix.vdo;

/**
 * Hears the default display turn; both values are Surface.ROTATION_* constants.
 */
interface OrientationListener {

	void onOrientationChanged(int previousRotation, int newRotation);
}
