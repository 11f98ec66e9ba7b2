/*
 * JSON keys of the game's role and pay data, read by PlatformConvert and raldeRoPay; Level is lv.
 */
package com.obdevex;

/**
 * 传入SDK的Json对应Key
 */
public enum RoleKeys {
    RoleID("roleId"), ServerID("serverId"), NickName("nickName"), Level(
            "lv"), ZoneID("zoneId"), ZoneName("zoneName");
    private String mKey;

    RoleKeys(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

}
