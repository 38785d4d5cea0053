/*
 * Counts how often each demo-channel method runs by incrementing a per-name integer in private
 * SharedPreferences.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录 demo 渠道执行过的方法：SharedPreferences "demo_statistic" 中，方法名对应执行次数
 */
public class DemoStatistic {
    public static final String PREFS_NAME = "demo_statistic";

    public static void saveExecuteMethodName(Activity activity, String name) {
        // init 之前的调用没有 activity，不记录
        if (activity == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A name seen for the first time starts from 0 and is stored as 1. apply saves in the
        // background and returns nothing.
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
    }
}
