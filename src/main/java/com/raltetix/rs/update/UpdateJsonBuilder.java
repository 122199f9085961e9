/*
 * Turns the items still to install into a JSON array for the update request, one object per item.
 */
package com.raltetix.rs.update;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateJsonBuilder {
	
	public static final String TYPE_SOLUTION = "solution";
	public static final String TYPE_ASP = "asp";
	
	public static String createUpdateJson(UpdateServerInfo update, List items) {
		// Null or empty input returns "" rather than "[]"; a list whose items are all present
		// gives "[]".
		if (items == null || items.size() == 0) {
			return "";
		}
		
		int count = 0;
		JSONArray array = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			UpdateItem item = (UpdateItem) items.get(i);
			
			if(!item.exists) {
				String url = item.downUrl;
				JSONObject object = new JSONObject();
				try {
					boolean isFirst = false;
					if(count == 0) {
						isFirst = true;
					}
					String path = "";
					try {
						// Only the path part of the download address is used; a malformed address
						// leaves it "".
						path = new URL(update.downloadAddress).getPath();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					// An address path "/files" with downUrl "/a.apk" gives "/files/a.apk".
					object.put("filePath", String.format("%s%s", path, url));
					// Only the first missing item is flagged true.
					object.put("isUpdateNeeded", isFirst);
					object.put("serverInfo", update.extraInfo);
					object.put("packageName", item.packageName);
					array.put(object);
					count++;

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Undoes the escaping of "/" as "\/" in org.json output.
		return array.toString().replace("\\/", "/");
	}

}
