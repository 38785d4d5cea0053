/*
 * End-to-end tests of appGame: the launch from splash through agreement to UC login, and a second
 * start that skips the agreement. Others cover SdkHelper calls whose parsed JSON reaches a
 * recording channel, dropping of malformed input, lifecycle forwarding with the activity callback,
 * and web pages and intents. Each runs on the fresh singletons GameTestBase sets up.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldafen.superlib.common.ActivityAction;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppGameTest extends GameTestBase {
   /** The README's start: splash, agreement, UC init and login, on the shipped channel config. */
   @Test
   public void launchRunsSplashAgreementInitAndLogin() {
      // Only create runs at first, so the splash can be checked before start and resume play it.
      controller = Robolectric.buildActivity(appGame.class).create();
      game = controller.get();
      ViewGroup content = game.findViewById(android.R.id.content);
      // The splash is the newest child of the content view, logo first and health notice second.
      ViewGroup splash = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
      View logo = splash.getChildAt(0);
      View healthNotice = splash.getChildAt(1);
      assertEquals(View.VISIBLE, logo.getVisibility());
      assertEquals(View.GONE, healthNotice.getVisibility());

      controller.start().resume().visible();
      idle();
      // the logo's end hid it and started the notice, whose end removed the splash
      assertEquals(View.GONE, logo.getVisibility());
      assertNull(splash.getParent());
      assertNotNull(view("tv_sprint_content"));

      final String[] sid = new String[1];
      // The receiver keeps the sid carried by SDK event 4, which must then match the native login
      // line.
      UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
         @Subscribe(event = 4)
         private void onLogin(String loginSid) {
            sid[0] = loginSid;
         }
      });
      click("btn_dialog_ok");
      assertNotNull(sid[0]);
      // On the shipped config the native login has an empty name and uid, and the same sid.
      assertEquals(Arrays.asList("nativeDo3rdLogin name= uid= sid=" + sid[0] + " extUid="), awaitNativeLogins(1));
   }

   /**
    * Wraps InterruptedException as AssertionError so the tests need not declare it.
    */
   private static List<String> awaitNativeLogins(int count) {
      try {
         return awaitLogs("GL2JNILib", "nativeDo3rdLogin", count);
      } catch (InterruptedException e) {
         throw new AssertionError(e);
      }
   }

   @Test
   public void secondStartSkipsTheAgreement() throws Exception {
      startAndAgree();
      controller.pause().stop().destroy();
      // newProcess resets only the listed singletons and the login flag, so whatever the first
      // start saved survives into the second.
      newProcess();
      start();
      assertNull(view("tv_sprint_content"));
      // Logs are not cleared between the two starts, so two native logins in all means the second
      // start logged in as well.
      assertEquals(2, awaitNativeLogins(2).size());
   }

   @Test
   public void sdkHelperCallsReachTheChannel() throws Exception {
      useChannel(recordingChannel());
      start();
      // Clearing drops the calls made during start, so the list holds only the SdkHelper calls
      // below.
      calls.clear();
      SdkHelper.pay(ORDER);
      SdkHelper.paySuccess(ORDER);
      // Four statTypes yield three submit calls in the expected list, so one of them forwards
      // nothing.
      for (int statType = 1; statType <= 4; statType++) {
         SdkHelper.submitRoleInfo(role(statType));
      }
      SdkHelper.customEvent("{\"eventName\":\"level_5\"}");
      SdkHelper.exit();
      SdkHelper.login();
      SdkHelper.intoUcenter();
      SdkHelper.logout();
      SdkHelper.getUserInfo();
      SdkHelper.userAgreed();
      SdkHelper.showUserCenter();
      assertEquals(Arrays.asList("pay", "gameReceivePaySuccess", "createNewRoleDataSubmit", "roleLevelUpDataSubmit",
            "enterGameDataSubmit", "customEvent", "exit", "login", "intoUserCenter", "logout", "getUserInfo", "userAgreed",
            "showUserCenter"), callNames());

      // 19.99 yuan is 1999 fen, both for a pay and for its success report
      PayParams pay = (PayParams) calls.get(0)[2];
      // Index 2 is pay's second argument; parsing ORDER leaves backslash-u escapes in the name,
      // yet the channel must get it unescaped.
      assertEquals(1999, pay.getPrice());
      assertEquals("钻石", pay.getProductName());
      assertEquals("O-1", pay.getExtension());
      assertEquals(1999, ((PayParams) calls.get(1)[1]).getPrice());
      GameRoleInfo created = (GameRoleInfo) calls.get(2)[2];
      // roleCreateTime passes through unchanged from role().
      assertEquals(1700000000, created.getRoleCreateTime());
      assertEquals(5, ((GameRoleInfo) calls.get(4)[2]).getServerId());
      // customEvent forwards only the eventName value of its JSON.
      assertEquals("level_5", calls.get(5)[1]);
   }

   @Test
   public void malformedGameInputIsDropped() throws Exception {
      useChannel(recordingChannel());
      start();
      calls.clear();
      // Blank text, an order missing fields, non-JSON, null and an event with no eventName must
      // all be dropped without throwing.
      SdkHelper.pay("   ");
      SdkHelper.pay("{\"productId\":\"p1\"}");
      SdkHelper.submitRoleInfo("not json");
      SdkHelper.submitRoleInfo(null);
      SdkHelper.customEvent("{}");
      assertTrue(calls.isEmpty());
      // unicodeToChinese turns backslash-u escapes into characters and keeps the other text as it
      // is.
      assertEquals("钻石 x", SdkHelper.unicodeToChinese("\\u94bb\\u77f3 x"));
   }

   @Test
   public void lifecycleReachesTheChannel() throws Exception {
      useChannel(recordingChannel());
      start();
      // init adds init, setOrientation and setActivityCallback, in that order, after the first
      // three lifecycle calls.
      SdkHelper.init(game);
      controller.pause().stop().restart().resume();
      game.onNewIntent(new Intent("again"));
      game.onActivityResult(1, 0, null);
      // A back press, down then up, is forwarded as onKeyUp followed by onBackPressed.
      game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      controller.configurationChange(new Configuration(game.getResources().getConfiguration()));
      game.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
      controller.pause().stop().destroy();
      assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "init", "setOrientation", "setActivityCallback",
            "onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onKeyUp",
            "onBackPressed", "onConfigurationChanged", "onRequestPermissionsResult", "onPause", "onStop", "onDestroy"),
            callNames());
      // Entry 16 is onRequestPermissionsResult; its third argument, the grant results, must arrive
      // intact.
      assertArrayEquals(new int[]{0}, (int[]) calls.get(16)[3]);
      // the callback handed to the channel pauses the game view on pause and destroy
      final List<String> viewCalls = new ArrayList<>();
      // The game view is swapped for one that records pause and resume instead of running GL.
      game.mView = new GLSurfaceView(game) {
         @Override
         public void onPause() {
            viewCalls.add("pause");
         }

         @Override
         public void onResume() {
            viewCalls.add("resume");
         }
      };
      // Entry 5 is setActivityCallback, and index 1 is the callback it was given.
      IActivityCallback callback = (IActivityCallback) calls.get(5)[1];
      for (ActivityAction action : new ActivityAction[]{ActivityAction.PAUSE, ActivityAction.DESTORY, ActivityAction.RESUME}) {
         callback.onAction(action, null);
      }
      // PAUSE and DESTORY both pause the view; RESUME resumes it.
      assertEquals(Arrays.asList("pause", "pause", "resume"), viewCalls);
   }

   @Test
   public void webViewsAndIntents() {
      startAndAgree();
      // showWebView opens the in-game web panel, not an external app.
      SdkHelper.showWebView("http://127.0.0.1:18080/event.html");
      WebView page = (WebView) view("fun_pack_webviewkit");
      assertEquals("http://127.0.0.1:18080/event.html", shadowOf(page).getLastLoadedUrl());
      assertEquals(View.VISIBLE, ((View) view("fun_pack_closebtn").getParent().getParent()).getVisibility());

      // showWebViewDefault starts an ACTION_VIEW intent for the URL, and jonQQGroup does the same
      // for its URI.
      SdkHelper.showWebViewDefault("http://127.0.0.1:18080/update.apk");
      Intent browser = shadowOf(game).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      assertEquals("http://127.0.0.1:18080/update.apk", browser.getDataString());
      SdkHelper.jonQQGroup("mqqopensdkapi://bizAgent/qm/qr?k=abc");
      assertEquals("mqqopensdkapi://bizAgent/qm/qr?k=abc", shadowOf(game).getNextStartedActivity().getDataString());

      // with nothing to open it, the browser intent becomes a toast
      shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
      SdkHelper.showWebViewDefault("http://127.0.0.1:18080/update.apk");
      assertEquals("请手动下载最新版本后安装更新！", ShadowToast.getTextOfLatestToast());
   }
}
