/*
 * Tests PmsHelper against plain Activities whose declared permissions are set on the shadow
 * package manager. Answers are fed to onRequestPermissionsResult by hand, except in one test that
 * routes them through appGame. The callback records each report as checkResult, the granted list
 * and the rejected list.
 */
package com.beldafen.superlib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.torsatix.ark.GameTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PmsHelperTest extends GameTestBase {
   private static final String CAMERA = "android.permission.CAMERA";
   private static final String AUDIO = "android.permission.RECORD_AUDIO";
   private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
   private static final int DENIED = PackageManager.PERMISSION_DENIED;
   /**
    * Each callback report in order, as a three-element list.
    */
   private final List<List<?>> results = new ArrayList<>();
   private final PmsCall call = (checkResult, granted, rejected) -> results.add(Arrays.asList(checkResult, granted, rejected));

   private static Activity activityRequesting(String... permissions) {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      // These become the app's declared permissions as the helper sees them.
      shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions = permissions;
      return activity;
   }

   private static String[] lastAsked(Activity activity) {
      // Reads the permissions of the latest request; only usable after something was asked, as the
      // shadow returns null before that.
      return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
   }

   @Test
   public void requestAsksForTheMissingDangerousOnesAndWaitsForTheAnswer() {
      Activity activity = activityRequesting("android.permission.INTERNET", CAMERA, AUDIO);
      shadowOf(activity).grantPermissions("android.permission.INTERNET", CAMERA);
      PmsHelper.Instance().request(activity, call);
      // RECORD_AUDIO alone is asked for, and the caller hears nothing before the user answers
      assertArrayEquals(new String[]{AUDIO}, lastAsked(activity));
      assertEquals(0, results.size());
      // the user refuses it: the caller is told so, and it is asked for again
      PmsHelper.Instance().onRequestPermissionsResult(98979, new String[]{AUDIO}, new int[]{DENIED});
      assertEquals(Arrays.asList(false, Collections.emptyList(), Arrays.asList(AUDIO)), results.get(0));
      assertArrayEquals(new String[]{AUDIO}, lastAsked(activity));
   }

   @Test
   public void nothingToAskReportsAtOnce() {
      Activity activity = activityRequesting("android.permission.INTERNET");
      // With only INTERNET declared there is nothing to ask, and the callback is told at once.
      PmsHelper.Instance().request(activity, call);
      // CAMERA in the first array alone asks nothing while the second array is empty; this call
      // too reports at once.
      PmsHelper.Instance().request(activity, new String[]{CAMERA}, new String[0], call);
      assertNull(shadowOf(activity).getLastRequestedPermission());
      assertEquals(2, results.size());
   }

   @Test
   public void resultsSplitGrantedFromRejectedAndAskAgainForTheRejected() {
      Activity activity = activityRequesting(CAMERA, AUDIO);
      // With both permissions in both arrays, both are asked for together, in that order.
      PmsHelper.Instance().request(activity, new String[]{CAMERA, AUDIO}, new String[]{CAMERA, AUDIO}, call);
      assertArrayEquals(new String[]{CAMERA, AUDIO}, lastAsked(activity));
      // A result under request code 1 is ignored and nothing is reported.
      PmsHelper.Instance().onRequestPermissionsResult(1, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, GRANTED});
      assertEquals(0, results.size());

      // Under 98979 the answers are split by index, CAMERA granted and RECORD_AUDIO denied, and
      // the denied one is asked for again.
      PmsHelper.Instance().onRequestPermissionsResult(98979, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, DENIED});
      assertArrayEquals(new String[]{AUDIO}, lastAsked(activity));
      assertEquals(Arrays.asList(false, Arrays.asList(CAMERA), Arrays.asList(AUDIO)), results.get(0));

      // With everything granted, checkResult is true and rejected empty; this is the second
      // report, after the one above.
      PmsHelper.Instance().request(activity, new String[0], new String[]{CAMERA, AUDIO}, call);
      PmsHelper.Instance().onRequestPermissionsResult(98979, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, GRANTED});
      assertEquals(Arrays.asList(true, Arrays.asList(CAMERA, AUDIO), Collections.emptyList()), results.get(1));
   }

   @Test
   public void theGameHandsPermissionResultsThroughTheUcChannel() {
      startAndAgree();
      PmsHelper.Instance().request(game, new String[0], new String[]{CAMERA}, call);
      // The answer goes to the game activity, which must hand it on to the helper; idle runs what
      // that posts before the check.
      game.onRequestPermissionsResult(98979, new String[]{CAMERA}, new int[]{GRANTED});
      idle();
      assertEquals(Arrays.asList(true, Arrays.asList(CAMERA), Collections.emptyList()), results.get(0));
   }
}
