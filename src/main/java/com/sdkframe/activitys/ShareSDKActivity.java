/*
 * The SDK frame's default child: hands each lifecycle event on to the platform SDK in SDKFrames.SDK
 * when that SDK listens to the Activity.
 */
package com.sdkframe.activitys;

import android.content.Context;

import com.nortetix.ios.zqfy.SDKFrames;
import com.obdevex.interfaces.IActivity;

/**
 * Holds no state and looks up SDKFrames.SDK again on every event, so a platform SDK put there
 * later gets all the events that follow.
 */
public class ShareSDKActivity implements IActivity {

    private IActivity platformSDK() {
        // instanceof is false for null, so when no SDK is set, or the SDK is not an IActivity,
        // every event is dropped without error.
        return SDKFrames.SDK instanceof IActivity ? (IActivity) SDKFrames.SDK : null;
    }

    @Override
    public void onCreate(Context context) {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onCreate(context);
    }

    @Override
    public void onResume() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onResume();
    }

    @Override
    public void onPause() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onPause();
    }

    @Override
    public void onRestart() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onRestart();
    }

    @Override
    public void onDestroy() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onDestroy();
    }

    @Override
    public void onStop() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onStop();
    }

    /**
     * Nothing here finishes the Activity or runs a default back action; only the platform SDK
     * reacts to the press.
     */
    @Override
    public void onBackPressed() {
        IActivity sdk = platformSDK();
        if (sdk != null) sdk.onBackPressed();
    }
}
