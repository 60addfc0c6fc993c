/*
 * Tracks the app's activities through lifecycle callbacks: each created activity is pushed onto a
 * static stack and each destroyed one is removed, while a counter follows onStart and onStop.
 * Callers can read the top activity or the one below it, finish the top, finish all, or replace
 * the stack with a single activity. The stack is static, so all instances share it, and each
 * constructor call replaces it with a new empty one.
 */
package com.zalneno.gzoncloud.view.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static Stack<Activity> activityStack;
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so it is zero when no tracked
     * activity is between onStart and onStop.
     */
    private int startedCount = 0;

    public ActivityStackManager() {
        activityStack = new Stack<Activity>();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        pushActivity(activity);
    }

    @Override public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override public void onActivityResumed(Activity activity) {

    }

    @Override public void onActivityPaused(Activity activity) {

    }

    @Override public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    private void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack.
        return activityStack.lastElement();
    }

    public Activity getPreviousActivity() {
        int size = activityStack.size();
        if (size < 2){
            return null;
        }
        // With three activities, size 3 gives index 1, the one just below the top.
        return activityStack.elementAt(size - 2);
    }

    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public int getStartedCount() {
        return startedCount;
    }

    public void finishAllActivities() {
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // The stack is cleared after the loop, so the destroy callbacks that follow the finish
        // calls find nothing left to remove.
        activityStack.clear();
    }

    private void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void resetStackWith(Activity activity) {
        activityStack.clear();
        pushActivity(activity);
    }
}
