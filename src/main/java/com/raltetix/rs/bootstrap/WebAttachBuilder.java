/*
 * Builds the text headers and in-memory data for a multipart/form-data upload of files tied to one
 * request id. getIdParam yields the id and type fields. getFileParam and getThumbnailFileParam
 * return only a part header ending in a blank line, so the body must come right after it, from
 * openFile or createThumbnailStream for the same index. Every part starts with the same
 * boundaryLine, and every file part is declared as image/jpeg. Upload names come from
 * makeFileName, built from the index and the extension rather than from the file's own name.
 */
package com.raltetix.rs.bootstrap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.raltetix.rs.util.AppUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class WebAttachBuilder {
    private final String attachTag;
    private final String filePrefix;
    private final int attachTypeFile;
    /**
     * Sent as the supportRequestType value in getIdParam.
     */
    private final int attachTypeThumb;
    /**
     * Every thumbnail is 100x100 pixels, including the blank fallback.
     */
    private final int thumbWidth;
    private final int thumbHeight;
    
    String requestId = null;
    /**
     * Raw list whose elements are cast to File by index. Any other element type throws
     * ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
     */
    ArrayList files = null;
    
    String lineBreak;
    String boundaryPrefix;
    String boundary;
    String boundaryLine;
    
    /**
     * Wraps a single file in a new list.
     */
    private WebAttachBuilder(String requestId, File file) {
    	this.attachTag = "WebAttachFiles";
    	this.filePrefix = "rc_attfile_00";
    	this.attachTypeFile = 1;
    	this.attachTypeThumb = 2;
    	this.thumbWidth = 100;
    	this.thumbHeight = 100;
    	this.requestId = null;
    	this.files = null;
    	this.lineBreak = "\r\n";
    	this.boundaryPrefix = "--";
    	this.boundary = "----WebKitFormBoundary";
    	// With these values boundaryLine is CRLF, "------WebKitFormBoundary", CRLF. The leading
    	// CRLF ends the body of the part before it.
    	this.boundaryLine = lineBreak + boundaryPrefix + boundary + lineBreak;
        this.requestId = requestId;
        this.files = new ArrayList();
		files.add(file);
    }
    
    /**
     * The caller's list is stored by reference, so later changes to it change what the builder
     * sends.
     */
    public WebAttachBuilder(String requestId, ArrayList files) {
    	this.attachTag = "WebAttachFiles";
    	this.filePrefix = "rc_attfile_00";
    	this.attachTypeFile = 1;
    	this.attachTypeThumb = 2;
    	this.thumbWidth = 100;
    	this.thumbHeight = 100;
    	this.requestId = null;
    	this.files = null;
    	this.lineBreak = "\r\n";
    	this.boundaryPrefix = "--";
    	this.boundary = "----WebKitFormBoundary";
    	this.boundaryLine = lineBreak + boundaryPrefix + boundary + lineBreak;
        this.requestId = requestId;
        this.files = files;
    }

    /**
     * A null list counts as zero files.
     */
    public final int getFileCount() {
    	int count = 0;
    	
    	if (files == null) {
    		count = 0;
    	} else {
            count = files.size();
    	}
    	
        return count;
    }

    private String getLineBreak() {
        return lineBreak;
    }

    private String getBoundaryPrefix() {
        return boundaryPrefix;
    }

    private String getBoundaryLine() {
        return boundaryLine;
    }

    private String getBoundary() {
        return boundary;
    }

    private String getRequestId() {
        return requestId;
    }

    /**
     * Each field is boundaryLine, a Content-Disposition line, a blank line and then the value:
     * requestId for id and 2 for supportRequestType. A null requestId is appended as the text
     * "null". The last value has no trailing CRLF, because the next part's boundaryLine begins
     * with one.
     */
    String getIdParam() {
        StringBuffer sb = new StringBuffer();
        sb.append(boundaryLine);
        sb.append("Content-Disposition: form-data; name=\"id\"" + lineBreak);
        sb.append(lineBreak + requestId);
        sb.append(boundaryLine);
        sb.append("Content-Disposition: form-data; name=\"supportRequestType\"" + lineBreak);
        sb.append(lineBreak + String.valueOf(attachTypeThumb));
        String idParam = sb.toString();
        Log.d("WebAttachFiles", "getIdParam()" + idParam);
		return idParam;
    }

    /**
     * For example, "Pic.JPEG" at index 3 is sent as filename "rc_attfile_003.jpg", and the
     * Content-Type is image/jpeg whatever the extension.
     */
    public final String getFileParam(int index) {
        File file = (File) files.get(index);
        String fileName = makeFileName(file.getName(), index);
        Log.d(attachTag, "fileName - " + fileName);
        
        StringBuffer sb = new StringBuffer();
        sb.append(boundaryLine);
        sb.append("Content-Disposition: form-data; name=\"mediaFile\"; filename=\"" + fileName + "\"" + lineBreak);
        sb.append("Content-Type: image/jpeg" + lineBreak);
        sb.append(lineBreak);
        
        String fileParam = sb.toString();
        Log.d("WebAttachFiles", "getFileParam()" + fileParam);
		return fileParam;
    }

    /**
     * Same header as getFileParam with ".thumb" added to the name, for example
     * "rc_attfile_003.jpg.thumb". The body from createThumbnailStream is always JPEG.
     */
    public final String getThumbnailFileParam(int index) {
        File file = (File) files.get(index);
        String fileName = makeFileName(file.getName(), index);
        fileName += ".thumb";
        Log.d(attachTag, "fileName - " + fileName);
        
        StringBuffer sb = new StringBuffer();
        sb.append(boundaryLine);
        sb.append("Content-Disposition: form-data; name=\"mediaFile\"; filename=\"" + fileName + "\"" + lineBreak);
        sb.append("Content-Type: image/jpeg" + lineBreak);
        sb.append(lineBreak);
        
        String thumbnailParam = sb.toString();
        Log.d("WebAttachFiles", "getThumbnailFileParam()" + thumbnailParam);
		return thumbnailParam;
    }

    /**
     * Returns null after logging when the file cannot be opened, so callers must check for null
     * and must close the stream themselves.
     */
    public final FileInputStream openFile(int index) {
        File file = (File) files.get(index);
        FileInputStream fis = null;
        
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Log.e(attachTag, e.getMessage());
		}
		
		return fis;
    }

    /**
     * Makes a JPEG thumbnail in memory. Images are downsampled, center-cropped and turned upright
     * using EXIF, other files get a video frame, and if neither works a blank bitmap is used.
     */
    ByteArrayInputStream createThumbnailStream(int index) {
		final File file = (File) files.get(index);
		final String fileName = file.getName();

		// If the file is a photo:
		boolean isImage = false;
		String[] imageExtensions = { "jpg", "png", "gif", "jpeg" };

		for (String imageExtension : imageExtensions) {
			// Matches the lower-cased suffix with no dot, so "Photo.JPG" counts as an image, and
			// so does a name such as "bigif".
			if (fileName.toLowerCase().endsWith(imageExtension)) {
				isImage = true;
				break;
			}
		}

		int width = thumbWidth;
		int height = thumbHeight;
		Bitmap thumbnail = null;

		if (isImage) {
			// Decode a downsampled image and crop it to the thumbnail size.
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at about one eighth of the width and height, so a 4000x3000 photo loads as
			// about 500x375 before cropping.
			options.inSampleSize = 8;
			thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, width, height);
			
			// Rotation is applied after the crop, so the square stays 100x100 at 90, 180 or 270
			// degrees.
			int orientation = AppUtil.getExifRotation(Uri.parse("file://" + file.getAbsoluteFile()));
			if (orientation != 0 && thumbnail != null) {
				Matrix m = new Matrix();
				m.postRotate(orientation);
				
				thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), m, true);
			}
		}
		else {
			// Probably a video file.
			thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
			if (thumbnail != null) {
				// The frame is stretched to 100x100 without cropping, so its aspect ratio is not
				// kept.
				thumbnail = Bitmap.createScaledBitmap(thumbnail, width, height, false);
			}
		}

		// The fallback guarantees the thumbnail part always has a body.
		if (thumbnail == null) {
			thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
		// Quality 100; the whole compressed image is held in memory before being wrapped as a
		// stream.
		thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);

		return new ByteArrayInputStream(thumbStream.toByteArray());
	}

	/**
	 * Uses the same suffix rule as createThumbnailStream.
	 */
	public static boolean isImageFile(String fileName) {
		boolean isImage = false;
		String[] imageExtensions = { "jpg", "png", "gif", "jpeg" };
		for (String imageExtension : imageExtensions) {
			if (fileName.toLowerCase().endsWith(imageExtension)) {
				isImage = true;
				break;
			}
		}
		return isImage;
	}

    /**
     * Lower-cases the name, turns ".jpeg" into ".jpg" and keeps only the extension. For example,
     * "Pic.JPEG" at index 3 becomes "rc_attfile_003.jpg". A name with no dot gets no extension.
     */
    private static String makeFileName(String fileName, int index) {
    	String lowerCaseName = fileName.toLowerCase();
    	String normalizedName = lowerCaseName.replace(".jpeg", ".jpg");
    	// For example "clip.tar.mp4" keeps ".mp4", and "README" gets "".
    	String extensionName = normalizedName.lastIndexOf(".") < 0 ? "" : normalizedName.substring(normalizedName.lastIndexOf("."));
    	
        // The index is appended with no padding, so index 12 gives "rc_attfile_0012.jpg"; the
        // prefix is the same text as filePrefix.
        return "rc_attfile_00" + index + extensionName;
    }
}
