/*
 * Numeric platform SDK ids. getValue returns the stored number; for example, UC gives 8, which
 * PlatformConvert writes to DefaultSDKInfo.SDKID.
 */
package com.obdevex;

/**
 * 平台SDKID
 */
public enum ESDKID {
    PP(2), // PP助手
    NorteTix(4), // 遥玩
    QiHoo(5), // 奇虎360
    Android_91(6), // 91
    XiaoMi(7), // 小米
    UC(8), // UC游戏
    DownJoy(9), // 当乐
    AnZhi(10), // 安智
    Baidu(11); // 百度
    
    private int value;
    ESDKID(int index)
    {
    	value = index;
    }
    
    /**
     * 获取SDKID值
     * @return SDKID值
     */
    public int getValue()
    {
    	return value;
    }
}
