package com.raltetix.rs.device;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.raltetix.rs.util.RemoteLog;

/**
 * Temporarily replaces a static wallpaper and keeps the original for restoring.
 */
public final class WallPaperChange {
	private Drawable wallpaperDrawable;
	private WallpaperInfo wallpaperInfo;
	private Context context;
	private final String tag = "WallPaperChange";

	public WallPaperChange(Context context) {
		this.context = context;
	}

	/**
	 * A tiny RGB_565 bitmap is used as a plain placeholder. Live wallpapers, where wallpaperInfo
	 * is non-null, are left untouched.
	 */
	public final void saveWallpaper() {
		try {
			WallpaperManager wallpaperManager = (WallpaperManager) context
					.getSystemService(Context.WALLPAPER_SERVICE);
			Bitmap bitmap = Bitmap.createBitmap(10, 10,
					Bitmap.Config.RGB_565);
			wallpaperDrawable = wallpaperManager.getDrawable();
			wallpaperInfo = wallpaperManager.getWallpaperInfo();
			if (wallpaperInfo == null) {
				wallpaperManager.setBitmap(bitmap);
			} else {
				return;
			}
		} catch (Exception e) {
			RemoteLog.error("WallPaperChange",
					e.getLocalizedMessage());
			return;
		}
	}

	/**
	 * Restores the saved static wallpaper. When that fails, the live wallpaper's package is
	 * launched instead.
	 */
	private void restoreWallpaper() {
		try {
			if (wallpaperInfo == null) {
				((WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE))
						.setBitmap(((BitmapDrawable) wallpaperDrawable)
								.getBitmap());
			} else {
				return;
			}
		} catch (Exception e) {
			RemoteLog.error("WallPaperChange",
					e.getLocalizedMessage());
			context.startService(context.getPackageManager()
					.getLaunchIntentForPackage(wallpaperInfo.getPackageName()));
		}
	}
}
