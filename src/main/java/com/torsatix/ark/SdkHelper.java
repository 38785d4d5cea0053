/*
 * Connects the game activity and its native layer to FunPackSdk. Static forwarding methods pass
 * the stored activity to the SDK, and some first parse JSON strings from the game into PayParams
 * or GameRoleInfo objects. Three callback objects, built once in the static initializer, send SDK
 * results back to the activity and to GL2JNILib, often on the UI thread. setContext must run
 * before any method or callback that uses gameActivity. init must run before other SDK calls so
 * the listeners are registered.
 */
package com.torsatix.ark;

import android.view.animation.Animation;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.ActivityAction;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.listener.ISplashCallback;
import com.torsatix.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper {
   /**
    * Shared by every forwarding method and every callback. It stays null until setContext is
    * called, and init does not set it.
    */
   private static appGame gameActivity;
   /**
    * All three listeners are assigned in the static initializer, which runs before any static
    * method, so init always passes non-null callbacks.
    */
   private static IPackSdkListener mSdkCallback;
   private static IActivityCallback mActivityCallback;
   private static ISplashCallback mSplashCallback;

   public static void setContext(appGame game) {
      gameActivity = game;
   }

   /**
    * Orientation is set before init is called. Any exception is only logged, so startup goes on
    * even if the SDK fails to initialise. The init result arrives later in onInitResult.
    */
   public static void init(appGame game) {
      try {
         FunPackSdk.getInstance().setOrientation(1);
         FunPackSdk.getInstance().init(game, mSdkCallback);
         FunPackSdk.getInstance().setActivityCallback(mActivityCallback);
      } catch (Exception e) {
         LogUtil.w("sdk init", e);
      }

   }

   public static void checkUpdate() {
   }

   /**
    * This method has no try/catch, so SDK exceptions reach the caller. When the splash animation
    * ends, mSplashCallback hands control back to the activity.
    */
   public static void showSplash() {
      FunPackSdk.getInstance().showSplash(gameActivity, mSplashCallback);
   }

   public static void showWebView(String url) {
      try {
         FunPackSdk.getInstance().toUrl(gameActivity, url);
      } catch (Exception e) {
         LogUtil.w("showWebView", e);
      }

   }

   public static void showWebViewDefault(String url) {
      try {
         // The third argument is always an empty string.
         FunPackSdk.getInstance().toUrlDefault(gameActivity, url, "");
      } catch (Exception e) {
         LogUtil.w("showWebView", e);
      }

   }

   public static void userAgreed() {
      try {
         FunPackSdk.getInstance().userAgreed(gameActivity);
      } catch (Exception e) {
         LogUtil.w("userAgreed", e);
      }

   }

   public static void showUserAgreement() {
      try {
         // The three URLs are looked up by resource name from the string resources privacyUrl,
         // userAgreementUrl and permissionUrl. The user's answer comes back in onAgreementResult,
         // so mSdkCallback is handed on first: init, which registers it otherwise, comes later.
         FunPackSdk.getInstance().setPackSdkListener(mSdkCallback);
         FunPackSdk.getInstance().showUserAgreement(gameActivity, gameActivity.getStringResourceByName("privacyUrl"), gameActivity.getStringResourceByName("userAgreementUrl"), gameActivity.getStringResourceByName("permissionUrl"));
      } catch (Exception e) {
         LogUtil.w("showUserAgreement", e);
      }

   }

   public static void showUserCenter() {
      try {
         FunPackSdk.getInstance().showUserCenter(gameActivity);
      } catch (Exception e) {
         LogUtil.w("showUserCenter", e);
      }

   }

   /**
    * Expects a JSON object such as {"eventName":"x"}. Only eventName is forwarded and other keys
    * are ignored. Null input is skipped, and malformed JSON or a missing key is only logged.
    */
   public static void customEvent(String event) {
      if (event != null) {
         try {
            JSONObject json = new JSONObject(event);
            FunPackSdk.getInstance().customEvent(json.getString("eventName"));
         } catch (Exception e) {
            LogUtil.w("customEvent", e);
         }

      }
   }

   public static void pay(String orderInfo) {
      try {
         if (!isEmpty(orderInfo)) {
            LogUtil.i(orderInfo);
            JSONObject json = new JSONObject(orderInfo);
            PayParams params = new PayParams();
            params.setProductId(json.getString("productId"));
            // The JSON price in yuan is turned into fen, rounded, e.g. 19.99 becomes 1999.
            params.setPrice((int)Math.round(json.getDouble("price") * 100.0D));
            params.setProductName(unicodeToChinese(json.getString("productName")));
            params.setProductDesc(unicodeToChinese(json.getString("productDesc")));
            params.setCpOrderNo(json.getString("orderNo"));
            // The extension always carries the same value as the order number.
            params.setExtension(params.getCpOrderNo());
            params.setAccountId(json.getString("accountId"));
            params.setRoleId(String.valueOf(json.getLong("roleId")));
            params.setServerId(json.getString("serverId"));
            params.setRoleLevel(json.getInt("roleLevel"));
            params.setServerName(unicodeToChinese(json.getString("serverName")));
            params.setRoleName(unicodeToChinese(json.getString("roleName")));
            FunPackSdk.getInstance().pay(gameActivity, params);
         }
      } catch (JSONException e) {
         LogUtil.e("JSONObject", e);
      }

   }

   /**
    * Parses the same fields as pay, but reports a finished payment through gameReceivePaySuccess
    * instead of starting one.
    */
   public static void paySuccess(String orderInfo) {
      try {
         LogUtil.w("gameReceivePaySuccess:" + orderInfo);
         if (!isEmpty(orderInfo)) {
            LogUtil.i(orderInfo);
            JSONObject json = new JSONObject(orderInfo);
            PayParams params = new PayParams();
            params.setProductId(json.getString("productId"));
            params.setPrice((int)Math.round(json.getDouble("price") * 100.0D));
            params.setProductName(unicodeToChinese(json.getString("productName")));
            params.setProductDesc(unicodeToChinese(json.getString("productDesc")));
            params.setCpOrderNo(json.getString("orderNo"));
            params.setExtension(params.getCpOrderNo());
            params.setAccountId(json.getString("accountId"));
            params.setRoleId(String.valueOf(json.getLong("roleId")));
            params.setServerId(json.getString("serverId"));
            params.setRoleLevel(json.getInt("roleLevel"));
            params.setServerName(unicodeToChinese(json.getString("serverName")));
            params.setRoleName(unicodeToChinese(json.getString("roleName")));
            FunPackSdk.getInstance().gameReceivePaySuccess(params);
         }
      } catch (JSONException e) {
         LogUtil.e("JSONObject", e);
      }

   }

   public static void exit() {
      // The SDK's answer arrives in onExitResult, which ends the process on success.
      FunPackSdk.getInstance().exit(gameActivity);
   }

   public static void login() {
      // The result is delivered asynchronously to onLoginResult.
      FunPackSdk.getInstance().login(gameActivity);
   }

   public static void intoUcenter() {
      FunPackSdk.getInstance().intoUserCenter(gameActivity);
   }

   public static void logout() {
      // The result is handled in onLogoutResult, which behaves differently for the "AD_UC"
      // channel.
      FunPackSdk.getInstance().logout(gameActivity);
   }

   public static void jonQQGroup(String groupinfo) {
      FunPackSdk.getInstance().joinQQGroup(gameActivity, groupinfo);
   }

   /**
    * statType 1 sends role creation, 2 sends a level-up and 3 sends entering the game; any other
    * value does nothing. Null input is skipped. Malformed JSON or a missing statType is dropped
    * without logging.
    */
   public static void submitRoleInfo(String body) {
      if (body != null) {
         try {
            JSONObject json = new JSONObject(body);
            switch(json.getInt("statType")) {
            case 1:
               submitCreateNewRoleData(json);
               break;
            case 2:
               submitRoleLevelUpData(json);
               break;
            case 3:
               submitEnterGameData(json);
            }
         } catch (JSONException e) {
            // malformed role info is ignored
         }

      }
   }

   /**
    * serverId and gender are read as ints. fightPower is sent as the power string, and roleLevel
    * is read as a long and then turned into a string.
    */
   public static void submitEnterGameData(JSONObject json) {
      try {
         GameRoleInfo roleInfo = new GameRoleInfo();
         roleInfo.setRoleId(String.valueOf(json.getLong("roleId")));
         roleInfo.setRoleName(json.getString("roleName"));
         roleInfo.setRoleLevel(String.valueOf(json.getLong("roleLevel")));
         roleInfo.setServerName(json.getString("serverName"));
         roleInfo.setServerId(json.getInt("serverId"));
         roleInfo.setRoleGender(json.getInt("gender"));
         roleInfo.setPower(String.valueOf(json.getLong("fightPower")));
         FunPackSdk.getInstance().submitEnterGameData(gameActivity, roleInfo);
      } catch (JSONException e) {
         LogUtil.e("JSONObject", e);
      }

   }

   /**
    * roleCreateTime comes from the JSON as an int. The profession id and name are always fixed
    * values.
    */
   public static void submitCreateNewRoleData(JSONObject json) {
      try {
         GameRoleInfo roleInfo = new GameRoleInfo();
         roleInfo.setRoleId(String.valueOf(json.getLong("roleId")));
         roleInfo.setRoleName(json.getString("roleName"));
         roleInfo.setRoleLevel(String.valueOf(json.getLong("roleLevel")));
         roleInfo.setServerName(json.getString("serverName"));
         roleInfo.setServerId(json.getInt("serverId"));
         roleInfo.setRoleGender(json.getInt("gender"));
         roleInfo.setRoleCreateTime(json.getInt("roleCreateTime"));
         roleInfo.setRoleProfessionId("0");
         roleInfo.setRoleProfessionName("无");
         FunPackSdk.getInstance().submitCreateNewRoleData(gameActivity, roleInfo);
      } catch (JSONException e) {
         LogUtil.e("JSONObject", e);
      }

   }

   public static void submitRoleLevelUpData(JSONObject json) {
      try {
         GameRoleInfo roleInfo = new GameRoleInfo();
         // Uses the device clock in whole seconds, not a JSON field, e.g. 5999 ms becomes 5.
         roleInfo.setRoleLevelUpTime((int)(System.currentTimeMillis() / 1000L));
         roleInfo.setRoleId(String.valueOf(json.getLong("roleId")));
         roleInfo.setRoleName(json.getString("roleName"));
         roleInfo.setRoleLevel(String.valueOf(json.getLong("roleLevel")));
         roleInfo.setServerName(json.getString("serverName"));
         roleInfo.setServerId(json.getInt("serverId"));
         roleInfo.setPower(String.valueOf(json.getLong("fightPower")));
         FunPackSdk.getInstance().submitRoleLevelUpData(gameActivity, roleInfo);
      } catch (JSONException e) {
         LogUtil.e("JSONObject", e);
      }

   }

   public static void getUserInfo() {
      FunPackSdk.getInstance().getUserInfo();
   }

   /**
    * Whitespace-only text counts as empty, so "  " returns true.
    */
   public static Boolean isEmpty(String str) {
      return str == null || "".equals(str.trim());
   }

   // Replaces literal "\\uXXXX" escape sequences with the characters they denote.
   public static String unicodeToChinese(String str) {
      // Null or blank input returns "", so pay fields never receive null from this method.
      if (isEmpty(str)) {
         return "";
      } else {
         // Group 1 is the whole escape and group 2 is its four hex digits.
         String pattern = "(\\\\u(\\p{XDigit}{4}))";
         Pattern pat = Pattern.compile(pattern);

         for(Matcher mat = pat.matcher(str); mat.find(); ) {
            int ch = Integer.parseInt(mat.group(2), 16);
            String tmp = "" + (char)ch;
            str = str.replace(mat.group(1), tmp);
         }

         return str;
      }
   }

   static {
      // Receives every SDK result. Most branches reach back into gameActivity, so these callbacks
      // need setContext to have run.
      mSdkCallback = new IPackSdkListener() {
         public void onAgreementResult(PackSdkCode code, String msg) {
            // Any code other than AGREEMENT_OK, including AGREEMENT_NO, ends the process.
            switch(code) {
            case AGREEMENT_OK:
               FunPackSdk.getInstance().userAgreed(SdkHelper.gameActivity);
               SdkHelper.gameActivity.SetShowUserAgreementState();
               break;
            case AGREEMENT_NO:
               System.exit(0);
               break;
            default:
               System.exit(0);
            }

         }

         public void onLoginResult(PackSdkCode code, String msg, LoginResult loginInfo) {
            switch(code) {
            case LOGIN_SUCCESS:
               // Null fields become empty strings, so the native call always gets four byte arrays
               // encoded with the platform default charset.
               String sid = loginInfo.getSid() == null ? "" : loginInfo.getSid();
               String uid = loginInfo.getUid() == null ? "" : loginInfo.getUid();
               String uname = loginInfo.getUname() == null ? "" : loginInfo.getUname();
               String exUid = loginInfo.getExtUid() == null ? "" : loginInfo.getExtUid();
               // The native login is posted to the UI thread, not run on the thread that delivered
               // the callback.
               SdkHelper.gameActivity.runOnUiThread(new Runnable() {
                  public void run() {
                     GL2JNILib.nativeDo3rdLogin(uname.getBytes(), uid.getBytes(), sid.getBytes(), exUid.getBytes());
                  }
               });
               break;
            case LOGIN_FAILUER:
               // A failed login only sets this static flag and makes no further calls here.
               appGame.mOpenLoginUI = true;
               break;
            case LOGIN_CANCEL:
               // A cancelled login opens the login UI again at once, so the user keeps being asked
               // until the login succeeds or fails.
               SdkHelper.gameActivity.runOnUiThread(new Runnable() {
                  public void run() {
                     FunPackSdk.getInstance().login(SdkHelper.gameActivity);
                  }
               });
            }

         }

         public void onSwitchAccountResult(PackSdkCode code, String msg, LoginResult loginInfo) {
            switch(code) {
            case SWITCH_ACCOUNT_SUCCESS:
               // Native message 1 is always sent first, even when loginInfo is null and the method
               // returns early.
               GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
               if (SdkHelper.gameActivity.getStringResourceByName("FUN_GAME_CHANNEL").equals("AD_UC")) {
                  // For the "AD_UC" channel no native login happens here. The flag makes the next
                  // successful logout reopen the login screen.
                  SdkHelper.gameActivity.m_uc_login = 1;
               } else {
                  if (loginInfo == null) {
                     return;
                  }

                  String sid = loginInfo.getSid() == null ? "" : loginInfo.getSid();
                  String uid = loginInfo.getUid() == null ? "" : loginInfo.getUid();
                  String uname = loginInfo.getUname() == null ? "" : loginInfo.getUname();
                  String exUid = loginInfo.getExtUid() == null ? "" : loginInfo.getExtUid();
                  SdkHelper.gameActivity.runOnUiThread(new Runnable() {
                     public void run() {
                        GL2JNILib.nativeDo3rdLogin(uname.getBytes(), uid.getBytes(), sid.getBytes(), exUid.getBytes());
                     }
                  });
               }
            }

         }

         public void onRegisterResult(PackSdkCode code, String msg) {
         }

         public void onInitResult(PackSdkCode code, String msg, InitResult initResult) {
            // Other init codes are ignored. On success, pending payment orders are queried before
            // the channel data is passed to the activity.
            if (code == PackSdkCode.INIT_SUCCESS) {
               String channel = initResult.getChannel();
               boolean bShowUserCenter = initResult.isShowUserCenter();
               boolean bShowBbs = initResult.isShowBbs();
               String channelId = initResult.getChildChannelId();
               LogUtil.d("sdk onInitResult (初始化成功)");
               FunPackSdk.getInstance().queryPayOrderInfo(SdkHelper.gameActivity);
               SdkHelper.gameActivity.onInitResult(channel, channelId, bShowUserCenter, bShowBbs);
            }

         }

         public void onPayResult(PackSdkCode code, String msg, OrderData orderData) {
         }

         public void onExitResult(PackSdkCode code, String msg) {
            switch(code) {
            case EXIT_SUCCESS:
               // The native side is notified before System.exit, so it gets a chance to react
               // first.
               GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
               System.exit(0);
            }

         }

         public void onLogoutResult(PackSdkCode code, String msg) {
            switch(code) {
            case LOGOUT_SUCCESS:
               String channel = SdkHelper.gameActivity.getStringResourceByName("FUN_GAME_CHANNEL");
               // If a switch-account set m_uc_login, the flag is cleared and the login screen is
               // reopened without notifying native. In every other logout case native message 1 is
               // sent.
               if (channel.equals("AD_UC")) {
                  if (SdkHelper.gameActivity.m_uc_login == 1) {
                     SdkHelper.gameActivity.m_uc_login = 0;
                     SdkHelper.gameActivity.Open3rdLogin();
                  } else {
                     GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
                  }
               } else {
                  GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
               }
            }

         }

         public void onEventListener(String eventName, String eventParam) {
         }
      };
      mActivityCallback = new IActivityCallback() {
         // PAUSE and DESTORY pause the game view; every other listed case ends in
         // mView.onResume(). Actions that are not listed do nothing.
         public void onAction(ActivityAction action, String data) {
            switch(action) {
            case DESTORY:
            case PAUSE:
               SdkHelper.gameActivity.mView.onPause();
               break;
            case ACTIVITY_RESULT:
            case BACK_PRESSED:
            case CONFIG_CHANGED:
            case KEYUP:
            case NEWINTENT:
            case RESTART:
            case RESUME:
               SdkHelper.gameActivity.mView.onResume();
            default:
            }
         }
      };
      mSplashCallback = new ISplashCallback() {
         public void onAnimationStart(Animation animation) {
         }

         public void onAnimationRepeat(Animation animation) {
         }

         // Only the end of the animation is handled. It passes control back to the activity, which
         // carries on after the logo or splash.
         public void onAnimationEnd(Animation animation) {
            SdkHelper.gameActivity.OnLogoImageViewAnimEnd();
         }
      };
   }
}
