/*
 * Stand-in for the Unity engine's player (the engine is not part of this project). It holds the
 * current activity and logs each message that Unity would receive, under the tag "Unity", as
 * "<object>.<method>: <message>".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
