/*
 * Holds string fields read from a JSON object. The seven keys up to cancelText are required, while
 * selectText is optional and defaults to an empty string. If a required key is missing, the
 * JSONException is swallowed. Fields read before it stay set, and the rest, selectText included,
 * stay null.
 */
package com.raltetix.rs.localetext;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleDialogInfo
{
	public String key;
	public String localeName;
	public String localeCode;
	public String titleText;
	public String agreeText;
	public String yesText;	
	public String cancelText;
	public String selectText;

	public LocaleDialogInfo() {}

	public LocaleDialogInfo(JSONObject jobj)
	{
		try 
		{			
			key = jobj.getString("key");
			localeName = jobj.getString("localeName");
			localeCode = jobj.getString("localeCode");
			titleText = jobj.getString("titleText");
			agreeText = jobj.getString("agreeText");
			yesText = jobj.getString("yesText");
			cancelText = jobj.getString("cancelText");
			selectText = "";
			if(jobj.has("selectText")){
				selectText = jobj.getString("selectText");
			}
		} catch (JSONException e) {
		}
	}	
}
