package com.torsatix.ark;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.utils.SuperLibTools;
import com.torsatix.util.LogUtil;

/**
 * The game's activity. It hosts the engine's view, hands itself to SdkHelper and forwards its
 * lifecycle to FunPackSdk. The splash comes first; when it ends, the user agreement shows unless
 * it was accepted before, and then the SDK is initialised and the login opens.
 */
public class appGame extends Activity {
   private static final String PREFS_NAME = "appGame";
   private static final String KEY_AGREEMENT_ACCEPTED = "userAgreementAccepted";
   /**
    * Set by SdkHelper when a login fails: the login opens again when the activity resumes.
    */
   public static boolean mOpenLoginUI = false;
   /**
    * Set to 1 by SdkHelper after a UC account switch, so that the next logout opens the login.
    */
   public int m_uc_login = 0;
   GLSurfaceView mView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mView = new GLSurfaceView(this);
      mView.setRenderer(new GL2JNIRenderer());
      setContentView(mView);
      SdkHelper.setContext(this);
      FunPackSdk.getInstance().onCreate(this);
      SdkHelper.showSplash();
   }

   /**
    * Called by SdkHelper when the splash ends.
    */
   public void OnLogoImageViewAnimEnd() {
      if (getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(KEY_AGREEMENT_ACCEPTED, false)) {
         SdkHelper.init(this);
      } else {
         SdkHelper.showUserAgreement();
      }
   }

   /**
    * Called by SdkHelper when the user accepts the agreement.
    */
   public void SetShowUserAgreementState() {
      getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(KEY_AGREEMENT_ACCEPTED, true).apply();
      SdkHelper.init(this);
   }

   public void onInitResult(String channel, String channelId, boolean showUserCenter, boolean showBbs) {
      LogUtil.i("onInitResult channel:" + channel + ", channelId:" + channelId + ", showUserCenter:" + showUserCenter + ", showBbs:" + showBbs);
      Open3rdLogin();
   }

   public void Open3rdLogin() {
      SdkHelper.login();
   }

   public String getStringResourceByName(String name) {
      return SuperLibTools.getResString(this, name);
   }

   @Override
   protected void onStart() {
      super.onStart();
      FunPackSdk.getInstance().onStart(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      mView.onResume();
      FunPackSdk.getInstance().onResume(this);
      if (mOpenLoginUI) {
         mOpenLoginUI = false;
         Open3rdLogin();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      mView.onPause();
      FunPackSdk.getInstance().onPause(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      FunPackSdk.getInstance().onStop(this);
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      FunPackSdk.getInstance().onRestart(this);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      FunPackSdk.getInstance().onDestroy(this);
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      FunPackSdk.getInstance().onNewIntent(intent);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      FunPackSdk.getInstance().onActivityResult(requestCode, resultCode, data);
   }

   /**
    * The channel decides what back does (UC asks whether to exit), so the activity is not finished
    * here.
    */
   @Override
   public void onBackPressed() {
      FunPackSdk.getInstance().onBackPressed();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      FunPackSdk.getInstance().onConfigurationChanged(newConfig);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      FunPackSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      FunPackSdk.getInstance().onKeyUp();
      return super.onKeyUp(keyCode, event);
   }
}
