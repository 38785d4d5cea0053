/*
 * Defines everything the game can ask of a channel: forwarding of activity lifecycle calls, init,
 * login and logout, payment, role data reports, policy and real-name checks, and assorted UI entry
 * points. Outcomes of login, payment, exit and the like mostly come back through the
 * IPackSdkListener given to init rather than as return values. Lifecycle events go to the
 * IActivityCallback set through setActivityCallback. A few queries, such as getAge and the policy
 * flags, return their answer directly.
 */
package com.beldafen.superlib.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;

/**
 * 渠道接口：每个渠道的实现类由 ComponentFactory 按渠道配置创建
 */
public interface ISdkFunc {

    void onCreate(Activity context);

    void onStart(Activity context);

    void onPause(Activity context);

    void onResume(Activity context);

    void onRestart(Activity context);

    void onKeyUp();

    void onNewIntent(Intent newIntent);

    void onStop(Activity context);

    void onDestroy(Activity context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Receives the config loaded by ComponentFactory and the game's listener. The demo channel
     * stores the listener and reports INIT_SUCCESS at once, so its login and pay depend on init
     * having run.
     */
    void init(Activity context, ChannelConfig config, IPackSdkListener packSdkListener);

    /**
     * The result comes back through onLoginResult; the demo channel passes a LoginResult only on
     * success.
     */
    void login(Activity context);

    void logout(Activity context);

    void exit(Activity context);

    void getUserInfo();

    void submitExtendData(Activity context, GameData gameData);

    void intoUserCenter(Activity context);

    /**
     * The price in payParams is in fen. The demo channel reports the outcome through onPayResult
     * with no order data.
     */
    void pay(Activity context, PayParams payParams);

    void setActivityCallback(IActivityCallback actCallback);

    /**
     * The three role reports below take the same GameRoleInfo and differ only in which game moment
     * they mark.
     */
    void enterGameDataSubmit(Activity context, GameRoleInfo roleInfo);

    void createNewRoleDataSubmit(Activity context, GameRoleInfo roleInfo);

    void roleLevelUpDataSubmit(Activity context, GameRoleInfo roleInfo);

    void showSdkBbs(Activity context);

    void setOrientation(int orientation);

    void setClientStatus(String status);

    void checkUpdate(Activity context);

    void userAgreed(Activity context);

    void gameReceivePaySuccess(PayParams payParams);

    void queryPayOrderInfo(Activity context);

    void showCdKeyCenter(Activity context);

    /**
     * needJump is passed through to the channel; this interface sets no rule for its use.
     */
    void reportOrderComplete(PayParams payParams, boolean needJump);

    void gameForum(Activity context);

    void getGiftBagList(String roleId, String serverId);

    /**
     * Answered synchronously, unlike most calls here, which report through the listener.
     */
    boolean isAgreePolicy();

    void setIsCustomPolicy(boolean isCustomPolicy);

    void showUserProtocolDetail(Activity context);

    void showPrivacyPolicyDetail(Activity context);

    String getUserProtocolUrl();

    String getPrivacyPolicyUrl();

    boolean isRealNameCertification();

    void realNameCertification();

    int getAge();

    void share(String type);

    void setPlayingGame(boolean isPlayingGame);

    boolean isSupportBindAccount();

    void bindAccount(Activity activity);

    void sensitiveWordsCheck(String sentence);

    /**
     * switchType is a channel-defined key; the meaning of each key is left to the implementation.
     */
    boolean getSwitchState(String switchType);

    void showUserCenter(Activity activity);

    void showUserAgreement(Activity activity);

    void customEvent(String eventId);
}
