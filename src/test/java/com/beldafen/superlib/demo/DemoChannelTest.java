/*
 * Tests the demo channel, whose login and pay are plain AlertDialogs, whose logout and exit show
 * toasts, and which counts its calls in SharedPreferences. JUnit runs GameTestBase's @Before
 * first, so demoChannel installs DemoImpl on the fresh singleton before each test starts the game.
 */
package com.beldafen.superlib.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.PackSdkCode;
import com.torsatix.ark.GameTestBase;
import com.torsatix.ark.SdkHelper;
import com.torsatix.ark.appGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DemoChannelTest extends GameTestBase {

   @Before
   public void demoChannel() throws Exception {
      useChannel(new DemoImpl());
   }

   private static AlertDialog dialog() {
      // The latest dialog shown anywhere, which each test expects to be the one it acts on.
      return (AlertDialog) ShadowAlertDialog.getLatestDialog();
   }

   private static void press(int button) {
      // idle lets the work the button posts run before the test checks its effects.
      dialog().getButton(button).performClick();
      idle();
   }

   /** Types a name in the open login dialog and logs in. */
   private static void loginAs(String name) {
      ((EditText) shadowOf(dialog()).getView()).setText(name);
      press(DialogInterface.BUTTON_POSITIVE);
   }

   @Test
   public void loginCarriesTheTypedName() throws Exception {
      startAndAgree();
      assertEquals("demo 登录", shadowOf(dialog()).getTitle().toString());
      loginAs("alice");
      SdkHelper.login();
      loginAs("bob");
      // The native logins are logged late, so both are awaited instead of read at once.
      List<String> logins = awaitLogs("GL2JNILib", "nativeDo3rdLogin", 2);
      // uid mirrors the typed name, the sid is 36 hyphens and hex digits, and extUid is empty.
      assertTrue(logins.get(0), logins.get(0).matches("nativeDo3rdLogin name=alice uid=alice sid=[-0-9a-f]{36} extUid="));
      assertTrue(logins.get(1), logins.get(1).startsWith("nativeDo3rdLogin name=bob uid=bob sid="));
      // Swapping the names in the first line must not give the second, so the two logins carry
      // different sids.
      assertNotEquals(logins.get(0).replace("alice", "bob"), logins.get(1));
   }

   @Test
   public void failedOrCancelledLoginOpensTheLoginAgain() {
      startAndAgree();
      AlertDialog first = dialog();
      // A blank name fails: the reopen flag is set, but no new dialog appears until the activity
      // resumes.
      loginAs("  ");
      assertTrue(appGame.mOpenLoginUI);
      assertEquals(first, dialog());
      // Pausing and resuming reopens the login dialog and clears the flag.
      controller.pause().resume();
      assertFalse(appGame.mOpenLoginUI);
      AlertDialog second = dialog();
      assertNotEquals(first, second);

      press(DialogInterface.BUTTON_NEGATIVE);
      // Cancelling also brings up a fresh login dialog, and no native login is logged.
      assertNotEquals(second, dialog());
      assertTrue(logs("GL2JNILib").isEmpty());
   }

   @Test
   public void payShowsTheOrderAndReportsEachButton() {
      startAndAgree();
      List<Object[]> results = new ArrayList<>();
      // Init reports INIT_SUCCESS to this listener first, so it leads the expected codes.
      DemoUtils.getInstance().init(game, FunPackSdk.getInstance().getChannelConfig(), recordingListener(results));
      SdkHelper.pay(ORDER);
      // The message is the product name, a line break, then the price after a yuan sign.
      assertEquals("钻石\n¥19.99", shadowOf(dialog()).getMessage().toString());
      press(DialogInterface.BUTTON_POSITIVE);
      SdkHelper.pay(ORDER);
      press(DialogInterface.BUTTON_NEGATIVE);
      List<Object> codes = new ArrayList<>();
      for (Object[] result : results) {
         // Index 1 holds the result code, the listener's first argument.
         codes.add(result[1]);
      }
      assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS, PackSdkCode.PAY_FINISH, PackSdkCode.PAY_CANCEL), codes);
   }

   @Test
   public void callsAreRecordedAndLogoutAndExitShowToasts() {
      new DemoImpl().onKeyUp();
      startAndAgree();
      SdkHelper.logout();
      assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
      SdkHelper.exit();
      assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
      SharedPreferences record = game.getSharedPreferences(DemoStatistic.PREFS_NAME, 0);
      // Each name must count exactly one call, so a call forwarded twice would show as 2.
      for (String name : new String[]{"onStart", "onResume", "init", "setOrientation", "setActivityCallback", "login", "logout", "exit"}) {
         assertEquals(name, 1, record.getInt(name, 0));
      }
      // called before init, with no activity: nothing saved
      assertFalse(record.contains("onKeyUp"));
   }
}
