package com.nortetix.ios.zqfy;

import android.provider.Settings;

import com.nortetix.ios.machine.AndroidMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: plays the Unity game's part. It launches the game, calls the plug-in the
 * way the game's scripts do, and prints what Unity receives.
 * Run with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playTheGame() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's device has no ANDROID_ID; a real one always does.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        SDKFrames.SDK.Login();
        SDKFrames.SDK.ExtendRoleData("{\"roleId\":\"1001\",\"serverId\":1,\"nickName\":\"Hero\",\"lv\":12,"
                + "\"zoneId\":\"1\",\"zoneName\":\"S1\"}");
        SDKFrames.SDK.PayGoods("{\"customInfo\":\"gem60\",\"roleId\":\"1001\",\"nickName\":\"Hero\",\"lv\":\"12\",\"amount\":6}");
        SDKFrames.SDK.SuspendWindow();
        SDKFrames.SDK.Logout();
        String udid = AndroidMachine.getUDID();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("UCGameSDK") || item.msg.startsWith("SDK.")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("device id: " + udid);
    }
}
