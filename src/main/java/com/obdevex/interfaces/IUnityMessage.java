package com.obdevex.interfaces;

/**
 * 给Unity的消息
 * 
 *         登陆成功消息
 */
public interface IUnityMessage {
    /**
     * 登陆后消息回调
     * 
     * @param loginInfo
     *            登陆相关信息（{code:"",sessionid:""}）
     */
    void Login(String loginInfo);

    /**
     * 支付返回，此接口统一收到结果。
     */
    void PayResult(String result);
}
