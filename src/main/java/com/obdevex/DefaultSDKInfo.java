/*
 * Per-platform SDK info; PlatformConvert sets only SDKID, to ESDKID.UC's value, 8.
 */
package com.obdevex;

/**
 * 当前SDK所需的信息
 */
public class DefaultSDKInfo {
    public int SDKID; // SDK编号

    @Deprecated
    public String appId; // APP的ID
    @Deprecated
    public String appKey; // APP密钥
    @Deprecated
    public String cpId; // CP的ID

}
