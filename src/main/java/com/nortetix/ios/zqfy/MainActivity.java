/*
 * The game's launcher Activity. It puts the UC platform SDK into SDKFrames.SDK for the game's
 * scripts, hands every lifecycle callback and the back press to the SDK frame, and tells Unity the
 * SDK info once the SDK is initialized.
 */
package com.nortetix.ios.zqfy;

import android.os.Bundle;

import com.obdevex.UnitySDKMsg;
import com.raldero.sdksign.PlatformConvert;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	private final SDKFrames mFrames = new SDKFrames();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKFrames.SDK = PlatformConvert.getInstance().getPlatformSDK();
		mFrames.onCreate(this);
		UnitySDKMsg.Init(PlatformConvert.getInstance().getSDKInfo());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFrames.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mFrames.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mFrames.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mFrames.onStop();
	}

	@Override
	protected void onDestroy() {
		mFrames.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The UC exit dialog decides whether the game ends.
		mFrames.onBackPressed();
	}
}
