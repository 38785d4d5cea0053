/*
 * Thin wrappers over android.util.Log that send debug, info, warning and error messages, with or
 * without a throwable, under one fixed tag.
 */
package com.torsatix.util;

import android.util.Log;

public class LogUtil {
   private static final String TAG = "ark";

   public static void d(String msg) {
      Log.d(TAG, msg);
   }

   public static void i(String msg) {
      Log.i(TAG, msg);
   }

   public static void w(String msg) {
      Log.w(TAG, msg);
   }

   public static void w(String msg, Throwable tr) {
      Log.w(TAG, msg, tr);
   }

   public static void e(String msg, Throwable tr) {
      Log.e(TAG, msg, tr);
   }
}
