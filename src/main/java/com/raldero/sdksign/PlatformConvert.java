/*
 * Converts between UC SDK data and the game's JSON formats and supplies the UC implementation of
 * IPlatformSDK. UCPlatformSDK calls it from its login and pay callbacks and before it submits role
 * data. getSDKInfo lazily builds one shared DefaultSDKInfo tagged with the UC id. Each converter
 * catches JSONException and returns whatever string it had built by then.
 */
package com.raldero.sdksign;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;

import com.brivovia.ucgamesdk.UCRoleKeys;
import com.obdevex.DefaultSDKInfo;
import com.obdevex.ESDKID;
import com.obdevex.RoleKeys;
import com.obdevex.interfaces.IPlatformSDK;
import com.nortetix.ios.zqfy.DataConvertSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据平台SDK的特殊点进行相应特殊处理。
 */
public final class PlatformConvert {

	private static PlatformConvert mInstance;
	
	private PlatformConvert()
	{
		
	}
	
	public static PlatformConvert getInstance()
	{
		if (null == mInstance) {
			mInstance = new PlatformConvert();
		}
		return mInstance;
	}
	
	private DefaultSDKInfo appInfo;
	/**
	 * 获取平台对应的SDK
	 * @return 平台对应的接口SDK
	 */
	public IPlatformSDK getPlatformSDK()
	{
		// Returns a new UCPlatformSDK on every call; nothing is cached.
		return new UCPlatformSDK();
	}
	
	/**
	 * 初始化本地的appInfo
	 */
	public DefaultSDKInfo getSDKInfo()
	{
		// Created on the first call with SDKID 8 (ESDKID.UC); later calls return the same object.
		if (appInfo == null) {
			appInfo = new DefaultSDKInfo();
			appInfo.SDKID = ESDKID.UC.getValue();
		}
		return appInfo;
	}
	
	/**
	 * 获取登陆信息
	 * @param code 登陆码
	 * @return 本地登陆需要的信息
	 */
	public String getLoginInfo(int code)
	{
		JSONObject jsonObj = new JSONObject();
        int loginInt = code;
        try {
			// Only UC code 0 is translated; for example, -10 is passed on unchanged, giving
			// {code:-10, sessionid:...}.
			if (code == 0) {
				//UC平台0为登录成功，转换为项目中的登录成功码。
				loginInt = DataConvertSDK.LoginSuccessCode;
			}
			jsonObj.put(UCKeys.ELoginKeys.Code, loginInt);
			jsonObj.put(UCKeys.ELoginKeys.SessionId, String.valueOf(UCGameSDK.defaultSDK().getSid()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}
	
	/**
	 * 获取付费订单ID
	 * @param info 
	 * @return 订单ID
	 */
	public String getPayGoodsInfo(OrderInfo info)
	{
		String resultInfo = "";
		// Null order info yields an empty string, not an empty JSON object.
		if (info == null) {
			return resultInfo;
		}
		JSONObject jsonObj = new JSONObject();
        try {
			jsonObj.put("orderId", info.getOrderId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        resultInfo = jsonObj.toString();
		return resultInfo;
	}
	
	/**
	 * 设置游戏扩展角色数据
	 * @param roleData 通用角色数据
	 */
	public String getExtensionRole(String roleData)
	{
		String resultInfo = "";
		try {
			// If any source key is missing, get throws and the method returns an empty string,
			// never a partly filled object.
			JSONObject gameJson = new JSONObject(roleData);
			JSONObject sdkJson = new JSONObject();
			// nickName becomes roleName and lv becomes roleLevel; serverId is not copied.
			sdkJson.put(UCRoleKeys.RoleID.getKey(), gameJson.get(RoleKeys.RoleID.getKey()));
			sdkJson.put(UCRoleKeys.RoleName.getKey(), gameJson.get(RoleKeys.NickName.getKey()));
			sdkJson.put(UCRoleKeys.Level.getKey(), gameJson.get(RoleKeys.Level.getKey()));
			sdkJson.put(UCRoleKeys.ZoneID.getKey(), gameJson.get(RoleKeys.ZoneID.getKey()));
			sdkJson.put(UCRoleKeys.ZoneName.getKey(), gameJson.get(RoleKeys.ZoneName.getKey()));
			resultInfo = sdkJson.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
}
