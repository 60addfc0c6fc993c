/*
 * Tracks open activities in one static list in the order they were added, treating the last entry
 * as the top. Lookups match on exact class or on reference. finishAll and finishOthers also drop
 * the entries they finish, while finishByClass leaves them listed until remove or removeByClass is
 * called. All state is static, so the object returned by getInstance carries none.
 */
package com.zalneno.gzoncloud.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 定义一个全局的Activity任务链来管理
 */
public class ActivityStack {
	/**
	 * Activity管理链
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

    private static ActivityStack instance = null;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

	/**
	 * 添加一个需要管理的Activity
	 * 
	 * @param activity
	 */
	public static void add(Activity activity) {
		if(activities == null) {
			activities = new ArrayList<Activity>();
		}
		
		activities.add(activity);
	}

	/**
	 * 获得当前堆栈的大小
	 * 
	 * @return
	 */
	public static int size() {
		if(activities != null) {
			return activities.size();
		}
		
		return 0;
	}

	/**
	 * 获得栈顶的Activity对象
	 * 
	 * @return
	 */
	public static Activity getTop() {
		// The most recently added activity counts as the top; an empty list gives null.
		if(activities != null && activities.size() > 0) {
			return activities.get(activities.size() - 1);
		}
		
		return null;
	}

	/**
	 * 通过类名查找Activity
	 * 
	 * @param activityClass
	 * @return
	 */
	public static Activity findByClass(Class<?> activityClass) {
		if (activities == null) {
			return null;
		}
		
		// Returns the first match in insertion order; getClass equality means subclasses don't
		// match.
		for (Activity activity : activities) {
			if (activity.getClass().equals(activityClass)) {
				return activity;
			}
		}
		
		return null;
	}

	/**
	 * 移除某个Activity
	 * 
	 * @param activity
	 */
	public static void remove(Activity activity) {
		if(activity != null) {
			activities.remove(activity);
		}
		
	}
	
	/**
	 * Finish指定类名的Activity
	 * @param activityClass
	 */
	public static void finishByClass(Class<?> activityClass) {
		if (activities == null) {
			return;
		}
		
		// Finishes every match but keeps them all in the list.
		for (Activity activity : activities) {
			if (activity.getClass().equals(activityClass)) {
				activity.finish();
			}
		}
	}

	/**
	 * 通过类名从活动链上移除活动
	 * 
	 * @param activityClass
	 */
	public static void removeByClass(Class<?> activityClass) {
		if (activities == null)
			return;
		// Iterator.remove avoids the ConcurrentModificationException that removing inside a
		// for-each loop would throw.
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getClass().equals(activityClass)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Finish掉所有的Activity 一般用于程序退出时的操作
	 */
	public static void finishAll() {
		if (activities == null) {
			return;
		}
		
		int activityCount = activities.size();
		for (int index = 0; index < activityCount; index++) {
			if (activities.get(index) != null) {
				activities.get(index).finish();
			}
		}
		
		activities.clear();
	}
	
	/**
	 * 直接Finish掉一个Activity以外的所有Activity 一般用于不需要重开一个Task的Activity的退出
	 * 
	 * @param safeRetainActivity
	 *            不会被Finish的Activity
	 */
	public static void finishOthers(Activity safeRetainActivity) {
		if (activities == null) {
			return;
		}
		// Finished entries are collected and removed after the loop so indexes stay valid while
		// iterating; a null keeper means every entry is finished.
		List<Activity> unsafeList=new ArrayList<Activity>();
		int activityCount = activities.size();
		for (int index = 0; index < activityCount; index++) {
			if (safeRetainActivity!=activities.get(index)) {
				activities.get(index).finish();
				unsafeList.add(activities.get(index));
			}
		}
		
		activities.removeAll(unsafeList);
	}
}
