/*
 * Stand-in for the game's native engine entry (the engine itself is not rebuilt): it logs what
 * the SDK glue hands to the engine.
 */
package com.torsatix.ark;

import android.util.Log;

public class GL2JNILib {
   private static final String TAG = "GL2JNILib";

   public static void nativeDo3rdLogin(byte[] userName, byte[] userId, byte[] sid, byte[] extUid) {
      Log.i(TAG, "nativeDo3rdLogin name=" + new String(userName) + " uid=" + new String(userId) + " sid=" + new String(sid) + " extUid=" + new String(extUid));
   }

   public static void nativeNotifyMessage(int msg, int arg1, int arg2, int arg3) {
      Log.i(TAG, "nativeNotifyMessage " + msg + " " + arg1 + " " + arg2 + " " + arg3);
   }
}
