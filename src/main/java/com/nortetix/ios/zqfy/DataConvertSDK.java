/*
 * Static helpers that pass platform SDK values to the Unity side. InitSDK wraps the SDK id in a
 * JSON string, and the getters read "appId", "appKey" and "cpId" manifest meta-data through
 * ToolUtils. The no-argument variants use Unity's current activity as the Context.
 */
package com.nortetix.ios.zqfy;

import android.content.Context;

import com.obdevex.DefaultSDKInfo;
import com.obdevex.utils.ToolUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataConvertSDK {

	/**
	 * Public and mutable, and never read within this class.
	 */
	public static int LoginSuccessCode = 8888;

	public static String InitSDK(DefaultSDKInfo defaultSDKInfo){
		JSONObject data = new JSONObject();
		try {
			// If put throws, the trace is printed and the object is still serialized without that
			// entry.
			data.put("sdkId", defaultSDKInfo.SDKID);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}

	public static String getAppID() {
		return getAppID(UnityPlayer.currentActivity);
	}

	public static String getAppID(Context context) {
		return ToolUtils.getMetaValue(context, "appId");
	}

	public static String getAppKey() {
		return getAppKey(UnityPlayer.currentActivity);
	}

	public static String getAppKey(Context context) {
		return ToolUtils.getMetaValue(context, "appKey");
	}

	public static String getCpID() {
		return ToolUtils.getMetaValue(UnityPlayer.currentActivity, "cpId");
	}
}
