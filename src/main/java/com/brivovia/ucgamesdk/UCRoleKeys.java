/*
 * Key names for role JSON sent to UCGameSDK; PlatformConvert maps RoleKeys fields onto them.
 */
package com.brivovia.ucgamesdk;

public enum UCRoleKeys {
	RoleID("roleId"),
	ServerID("serverId"),
	RoleName("roleName"),
	Level("roleLevel"),
	ZoneID("zoneId"),
	ZoneName("zoneName")
	;
	private String mKey;
	UCRoleKeys(String key)
	{
		mKey = key;
	}
	
    public String getKey() {
        return mKey;
    }
}
