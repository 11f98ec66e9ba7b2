package com.nortetix.ios.zqfy.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
