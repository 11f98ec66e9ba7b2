/*
 * Lifecycle hooks that ActivityProxy relays; UCPlatformSDK initializes in onCreate and exits on
 * destroy or back.
 */
package com.obdevex.interfaces;

import android.content.Context;

/**
 * Activity通知接口
 *
 */
public interface IActivity {
    void onCreate(Context context);

    void onResume();

    void onPause();

    void onRestart();

    void onDestroy();

    void onStop();

    void onBackPressed();
}
