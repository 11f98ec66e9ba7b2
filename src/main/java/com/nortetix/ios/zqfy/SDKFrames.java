/*
 * Fans lifecycle callbacks out to child IActivity objects held in an ActivityProxy. onCreate
 * registers the default children through initFrameActivity before forwarding, so they receive
 * onCreate too. Every other callback dereferences mProxy directly, so Add or onCreate must run
 * first.
 */
package com.nortetix.ios.zqfy;

import android.content.Context;

import com.obdevex.ActivityProxy;
import com.obdevex.interfaces.IActivity;
import com.obdevex.interfaces.IPlatformSDK;
import com.sdkframe.activitys.ShareSDKActivity;

/**
 * SDK窗口容器
 */
public final class SDKFrames implements IActivity {

	/**
	 * Created lazily by the first Add call.
	 */
	private ActivityProxy mProxy;

	public void Add(IActivity activity) {
		if (mProxy == null)
			mProxy = new ActivityProxy();

		mProxy.add(activity);
	}

	@Override
	public void onCreate(Context ctx) {
        initFrameActivity();
		this.mProxy.onCreate(ctx);
	}

    /**
     * Runs before the proxy's onCreate, so any child added here is created along with the rest.
     */
    protected void initFrameActivity(){
        this.Add(new ShareSDKActivity());
    }

	@Override
	public void onResume() {
		this.mProxy.onResume();
	}

	@Override
	public void onPause() {
		this.mProxy.onPause();
	}

	@Override
	public void onRestart() {
		this.mProxy.onRestart();
	}

	@Override
	public void onDestroy() {
		this.mProxy.onDestroy();		
	}

	@Override
	public void onStop() {
		this.mProxy.onStop();
	}

	@Override
	public void onBackPressed() {
		this.mProxy.onBackPressed();
	}

    /**
     * Public static slot for the platform SDK instance, never read within this class.
     */
    public static IPlatformSDK SDK;
}
