package com.zalvivik.packimpl.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.GameData;
import com.sun.net.httpserver.HttpServer;
import com.torsatix.ark.GameTestBase;
import com.torsatix.ark.SdkHelper;

import cn.uc.gamesdk.UCGameSdk;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UCChannelTest extends GameTestBase {

   /**
    * Gives the dialog Robolectric saw shown last; the cast throws if that dialog is not an
    * AlertDialog.
    */
   private static AlertDialog dialog() {
      return (AlertDialog) ShadowAlertDialog.getLatestDialog();
   }

   /**
    * Lowercase hex MD5 of the UTF-8 text: signum 1 keeps a digest with a high first bit positive,
    * and %032x restores leading zeros the BigInteger drops.
    */
   private static String md5(String text) throws Exception {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
   }

   @Test
   public void payReachesUcSignedAndTheGameHearsItUnpaid() throws Exception {
      startAndAgree();
      SdkHelper.pay(ORDER);
      String notifyUrl = "http://127.0.0.1:18080/game/pay/uc/notify";
      // no account server answers here, so the account id is the code's "-1"
      String signed = "accountId=-1amount=19.99callbackInfo=O-1cpOrderId=O-1notifyUrl=" + notifyUrl
            + FunPackSdk.getInstance().getChannelConfig().getParam("apiKey");
      assertEquals("pay {accountId=-1, amount=19.99, callbackInfo=O-1, cpOrderId=O-1, notifyUrl=" + notifyUrl
            + ", sign=" + md5(signed) + ", signType=MD5}", awaitLogs("UCGameSdk", "pay ", 1).get(0));
      idle();
      assertTrue(logs("UCSdkUtil").contains("ON_PAY_USER_EXIT"));
   }

   @Test
   public void accountIdIsLookedUpAtTheServer() throws Exception {
      // Port 0 lets the system choose a free port, read back when building the URL.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         // Only the query accountId=a1 gets code 0 with data uc-77; any other query gets code 3,
         // which the glue turns into "-1".
         byte[] body = (exchange.getRequestURI().getQuery().equals("accountId=a1")
               ? "{\"code\":0,\"data\":\"uc-77\"}" : "{\"code\":3,\"data\":\"x\"}").getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      server.start();
      try {
         String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game/account/sdkid";
         assertEquals("uc-77", UCSdkUtil.getInstance().getSdkUid("a1", url));
         assertEquals("-1", UCSdkUtil.getInstance().getSdkUid("a2", url));
      } finally {
         // Stopping in finally frees the port even when an assertion fails.
         server.stop(0);
      }
   }

   @Test
   public void loginPostsThePlayTimeRecordToTheAuthServer() throws Exception {
      final BlockingQueue<String> records = new ArrayBlockingQueue<>(1);
      // FUN_GAME_AUTHURL is this machine's port 18080
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
      server.createContext("/game/unOfficialTimeRecord", exchange -> {
         String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, 2);
         exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
         exchange.close();
         // The queue holds one record, so a second post before the poll would make add throw
         // inside the server's handler thread.
         records.add(record);
      });
      server.start();
      try {
         startAndAgree();
         String sid = logs("GL2JNILib").get(0).replaceAll(".* sid=(\\S+) .*", "$1");
         // Waits up to 10 seconds; a null on timeout fails the comparison.
         assertEquals("{\"adult\":true,\"age\":20,\"channel\":\"AD_UC\",\"sdkUid\":\"" + sid + "\"}", records.poll(10, TimeUnit.SECONDS));
         assertEquals(1, awaitLogs("UCSdkUtil", "unOfficialTimeRecord api res is: ok", 1).size());
      } finally {
         server.stop(0);
      }
   }

   @Test
   public void roleDataReachesUcWithItsCreateTime() throws Exception {
      startAndAgree();
      // Seconds, the unit roleCTime is compared in.
      long before = System.currentTimeMillis() / 1000;
      // Stat types 1 to 3 give three submissions; with the long role id and the extend data that
      // makes the five awaited below.
      for (int statType = 1; statType <= 3; statType++) {
         SdkHelper.submitRoleInfo(role(statType));
      }
      // a role id past the int range still reaches UC
      SdkHelper.submitRoleInfo(role(3).replace("42", "5000000042"));
      GameData extendData = new GameData();
      extendData.setRoleId("601");
      extendData.setRoleName("Zed");
      extendData.setRoleLevel("8");
      extendData.setServerId("4");
      extendData.setServerName("North");
      FunPackSdk.getInstance().submitExtendData(game, extendData);
      List<String> submitted = awaitLogs("UCGameSdk", "submitRoleData ", 5);
      long after = System.currentTimeMillis() / 1000;
      List<String> roles = new ArrayList<>();
      for (String data : submitted) {
         // the time server does not answer, so the role's create time is local time
         long roleCTime = Long.parseLong(data.replaceAll(".*roleCTime=(\\d+).*", "$1"));
         assertTrue(roleCTime >= before && roleCTime <= after);
         // Keeps only the keys after roleCTime, which vary with the role and not with the clock.
         roles.add(data.replaceAll(".*roleCTime=\\d+, (.*)}", "$1"));
      }
      // Sorting removes any dependence on arrival order; "roleId=42" sorts before
      // "roleId=5000000042" ('4' < '5'), which sorts before "roleId=601".
      Collections.sort(roles);
      String gameRole = "roleId=42, roleLevel=7, roleName=R, zoneId=5, zoneName=S";
      assertEquals(Arrays.asList(gameRole, gameRole, gameRole, gameRole.replace("42", "5000000042"),
            "roleId=601, roleLevel=8, roleName=Zed, zoneId=4, zoneName=North"), roles);
   }

   @Test
   public void logoutAndAccountSwitch() throws Exception {
      startAndAgree();
      SdkHelper.logout();
      idle();
      // The first logout reaches the engine as notify message 1.
      assertEquals(1, awaitLogs("GL2JNILib", "nativeNotifyMessage 1 0 0 0", 1).size());

      postUcEvent(23, "switched");
      assertEquals(2, awaitLogs("GL2JNILib", "nativeNotifyMessage 1 0 0 0", 2).size());
      // The switch event both notifies the engine again and sets m_uc_login to 1.
      assertEquals(1, game.m_uc_login);
      // the logout after a switch opens the login again instead of telling the engine
      SdkHelper.logout();
      idle();
      assertEquals(0, game.m_uc_login);
      // A second engine login appears, while the notify count stays at 2: this logout adds no
      // notify.
      assertEquals(2, awaitLogs("GL2JNILib", "nativeDo3rdLogin", 2).size());
      assertEquals(2, awaitLogs("GL2JNILib", "nativeNotifyMessage", 2).size());
   }

   @Test
   public void exitAsksAndEndsTheProcessOnConfirm() {
      startAndAgree();
      SdkHelper.exit();
      dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      idle();
      assertTrue(logs("UCSdkUtil").contains("exit failed"));

      SdkHelper.exit();
      dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The positive button posts exit-confirmed; running it must end in exit status 0, after the
      // engine has been notified and the activity is finishing.
      assertEquals(Integer.valueOf(0), exitStatus(GameTestBase::idle));
      assertTrue(logs("GL2JNILib").contains("nativeNotifyMessage 1 0 0 0"));
      assertTrue(game.isFinishing());
   }

   @Test
   public void backKeyBringsTheExitDialog() {
      startAndAgree();
      game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      assertEquals("确定退出游戏吗？", shadowOf(dialog()).getMessage().toString());
      assertFalse(game.isFinishing());
   }

   @Test
   public void withoutNetworkTheNetworkDialogShows() {
      // Plain start, without the agreement step, so the agreement dialog's OK button is still
      // there to click.
      start();
      ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(cm).setActiveNetworkInfo(null);
      click("btn_dialog_ok");
      assertEquals("网络未连接，请设置", shadowOf(dialog()).getMessage().toString());
      // No UCGameSdk log line means the SDK was never initialised while offline.
      assertTrue(logs("UCGameSdk").isEmpty());
      dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
      // The positive button opens the system settings screen for a result.
      assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivityForResult().intent.getAction());
      assertEquals(Integer.valueOf(0), exitStatus(() -> {
         dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
         idle();
      }));
   }

   @Test
   public void destroyUnregistersBothReceivers() throws Exception {
      startAndAgree();
      controller.pause().stop().destroy();
      UCGameSdk.defaultSdk().logout(game, null);
      UCGameSdk.defaultSdk().pay(game, new cn.gundam.sdk.shell.param.SDKParams());
      idle();
      assertFalse(logs("UCSdkUtil").contains("logout success"));
      assertFalse(logs("UCSdkUtil").contains("ON_PAY_USER_EXIT"));
   }
}
