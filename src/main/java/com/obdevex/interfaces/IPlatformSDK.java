/*
 * Platform-neutral SDK operations for the game; UCPlatformSDK implements them with UCGameSDK, and
 * PlatformConvert.getPlatformSDK returns that implementation. Login results reach Unity through
 * IUnityMessage.Login and payments through PayResult.
 */
package com.obdevex.interfaces;

/**
 * SDK 接口
 * 
 *         实现规则：登陆成功则通知Unity。
 */
import android.content.Context;

public interface IPlatformSDK {

	/**
	 * 初始化SDK
	 * @param context 上下文
	 */
	void InitSDK(Context context);
	
    /**
     * 触发Unity登陆消息，回调IUnityMessage的Login。
     */
    void Login();

    /**
     * 游戏角色数据扩充
     * 
     * @param extensionData
     *            游戏数据
     */
    void ExtendRoleData(String extensionData);

    /**
     * 开始支付。
     * 
     * @param goodsInfo
     *            商品内容
     */
    void PayGoods(String goodsInfo);

    /**
     * 注销当前账号。
     */
    void Logout();

    /**
     * 退出游戏。
     */
    void Exit();

    /**
     * 悬浮窗口
     */
    void SuspendWindow();

}
