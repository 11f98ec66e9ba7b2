/*
 * Sends SDK events to the Unity scene object named SDK and picks the Unity method by event. Static
 * methods cover init, logout and custom messages. The lazily created singleton supplies the
 * IUnityMessage instance methods that UCPlatformSDK calls for login and pay results.
 */
package com.obdevex;

import com.obdevex.interfaces.IUnityMessage;
import com.unity3d.player.UnityPlayer;
import com.nortetix.ios.zqfy.DataConvertSDK;

/**
 * 给Unity的消息
 */
public class UnitySDKMsg implements IUnityMessage{
	
	private static UnitySDKMsg mInstance;
	
	private UnitySDKMsg()
	{
		
	}
	public static UnitySDKMsg getInstance()
	{
		if (mInstance == null) {
			mInstance = new UnitySDKMsg();
		}
		return mInstance;
	}
	/**
	 * Unity物体名
	 */
	private static String sdkGameObj = "SDK";
    
    public static void UnitySendMessage(String methodName, String msg) 
	{
		UnityPlayer.UnitySendMessage(sdkGameObj, methodName, msg);
	}
    
    /**
     * 初始化消息
     * @param initInfo 初始化信息
     */
    public static void Init(String initInfo)
    {
    	UnitySendMessage("Init", initInfo);
    }
    
    /**
     * 初始化消息
     * @param sdkInfo SDK信息
     */
    public static void Init(DefaultSDKInfo sdkInfo)
    {
    	//校正初始化信息
    	String info = DataConvertSDK.InitSDK(sdkInfo);
    	// The DefaultSDKInfo is turned into a string by DataConvertSDK, then sent as Init.
    	Init(info);
    }

	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IUnityMessage#Login(java.lang.String)
	 */
	@Override
	public void Login(String loginInfo) {
		UnitySendMessage("Login", loginInfo);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IUnityMessage#PayResult(java.lang.String)
	 */
	@Override
	public void PayResult(String result) {
		// Pay results arrive at the Unity method PayGoods, not PayResult.
		UnitySendMessage("PayGoods", result);
	}
	
	/**
	 * 登出消息
	 */
	public static void Logout()
	{
		// Logout always carries the fixed payload out.
		UnitySendMessage("Logout", "out");
	}
	
	/**
	 * 自定义消息
	 * @param customMsg 自定义消息
	 */
	public static void CustomMethod(String customMsg)
	{
		UnitySendMessage("CustomeMethod", customMsg);
	}
}
