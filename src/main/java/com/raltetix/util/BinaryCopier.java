/*
 * Copies a file byte for byte into the app's private "tmp" directory under the given name, logs
 * the copy, marks it executable and returns its absolute path.
 */
package com.raltetix.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BinaryCopier {
	private static String copyToTempExecutable(Context context, String filepath, String filename) throws IOException
	{
		File cacheDir = context.getDir("tmp", Context.MODE_PRIVATE);
		File dstFile = new File(cacheDir, filename);
		FileOutputStream fos = new FileOutputStream(dstFile);
		FileInputStream fis = new FileInputStream(filepath);
		final int chunk = 4096;
		byte[] buf = new byte[chunk];
		int bytesRead = 0;
		while ((bytesRead = fis.read(buf)) != -1) {
			fos.write(buf, 0, bytesRead);
		}
		fis.close();
		fos.close();
		
		RsupLog.info("copy [%s] -> [%s]", filepath, dstFile.getAbsolutePath());
		// The result of setExecutable is not checked, so the path is returned even if the flag
		// could not be set.
		dstFile.setExecutable(true);
		return dstFile.getAbsolutePath();
	}
}
