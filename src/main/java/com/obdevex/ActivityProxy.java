/*
 * Fans each Activity lifecycle event out to every registered IActivity. Listeners run in the order
 * they were added, on the caller's thread, and none is called until add has registered it.
 */
package com.obdevex;

import android.content.Context;

import com.obdevex.interfaces.IActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity通知内部类集合
 */
public final class ActivityProxy implements IActivity{

    private List<IActivity> activityList = new ArrayList<IActivity>();

    public void add(IActivity activity)
    {
        // Null is dropped, but the same listener added twice is called twice for each event.
        if(activity != null){
            activityList.add(activity);
        }
    }

    @Override
    public void onCreate(Context context) {
        // An exception thrown by one listener ends the loop, so later listeners miss that event;
        // the other methods share this behaviour.
        for(IActivity actv : activityList){
            actv.onCreate(context);
        }
    }

    @Override
    public void onResume() {
        for(IActivity actv : activityList){
            actv.onResume();
        }
    }

    @Override
    public void onPause() {
        for(IActivity actv : activityList){
            actv.onPause();
        }
    }

    @Override
    public void onRestart() {
        for(IActivity actv : activityList){
            actv.onRestart();
        }
    }

    @Override
    public void onDestroy() {
        for(IActivity actv : activityList){
            actv.onDestroy();
        }
    }

    @Override
    public void onStop() {
        for(IActivity actv : activityList){
            actv.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        for(IActivity actv : activityList){
            actv.onBackPressed();
        }
    }
}
