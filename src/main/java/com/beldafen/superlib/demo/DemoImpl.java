/*
 * Implements the SDK function interface as a demo. Most callbacks record their own method name
 * through DemoStatistic, and init, login and pay also hand their arguments to the DemoUtils
 * singleton. init stores the activity, and the callbacks that get no Activity parameter record
 * against that stored activity, so init has to run before them. logout and exit show a short
 * toast. The remaining operations do nothing or return fixed defaults such as false, null or 0.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;

/**
 * demo的实现类
 */

public class DemoImpl implements ISdkFunc {

    /**
     * Activity stored by init. onKeyUp, onNewIntent, onActivityResult, onBackPressed,
     * onConfigurationChanged, getUserInfo, setActivityCallback and setOrientation record against
     * it because they receive no Activity of their own.
     */
    private Activity context;
    private IPackSdkListener packSdkListener;

    @Override
    public void onStart(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onStart");
    }

    @Override
    public void onPause(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onPause");
    }

    @Override
    public void onResume(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onResume");
    }

    @Override
    public void onRestart(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onRestart");
    }

    /**
     * Records against the stored activity, not a parameter, so it depends on init having run.
     */
    @Override
    public void onKeyUp() {
        DemoStatistic.saveExecuteMethodName(context, "onKeyUp");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The intent is not read; only the method name is recorded.
        DemoStatistic.saveExecuteMethodName(context, "onNewIntent");
    }

    @Override
    public void onStop(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes and the data are not inspected; only the call is recorded.
        DemoStatistic.saveExecuteMethodName(context, "onActivityResult");
    }

    /**
     * The order matters: the activity is stored before anything else, so the parameterless
     * callbacks have a target. The channel config and listener then go to DemoUtils, which is
     * where the listener ends up.
     */
    @Override
    public void init(Activity activity, ChannelConfig channelConfig, IPackSdkListener iPackSdkListener) {
        this.context = activity;
        DemoStatistic.saveExecuteMethodName(activity, "init");
        DemoUtils.getInstance().init(activity, channelConfig, iPackSdkListener);
    }

    @Override
    public void onBackPressed() {
        DemoStatistic.saveExecuteMethodName(context, "onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DemoStatistic.saveExecuteMethodName(context, "onConfigurationChanged");
    }

    /**
     * Records the call, then leaves the whole login flow to DemoUtils; this class keeps no login
     * state of its own.
     */
    @Override
    public void login(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "login");
        DemoUtils.getInstance().login(activity);
    }

    /**
     * Only records the call and shows a toast; nothing is forwarded to DemoUtils and no session
     * state changes here.
     */
    @Override
    public void logout(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "logout");
        Toast.makeText(activity, "退出登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * Like logout, only records the call and shows a toast.
     */
    @Override
    public void exit(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "exit");
        Toast.makeText(activity, "退出游戏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUserInfo() {
        DemoStatistic.saveExecuteMethodName(context, "getUserInfo");
    }

    /**
     * gameData is not read; only the method name is recorded.
     */
    @Override
    public void submitExtendData(Activity activity, GameData gameData) {
        DemoStatistic.saveExecuteMethodName(activity, "submitExtendData");
    }

    @Override
    public void intoUserCenter(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "intoUserCenter");
    }

    /**
     * Records the call, then passes payParams unchanged to DemoUtils, which handles the payment.
     */
    @Override
    public void pay(Activity activity, PayParams payParams) {
        DemoStatistic.saveExecuteMethodName(activity, "pay");
        DemoUtils.getInstance().pay(activity, payParams);
    }

    @Override
    public void setActivityCallback(IActivityCallback iActivityCallback) {
        DemoStatistic.saveExecuteMethodName(context, "setActivityCallback");
    }

    /**
     * The role info is not read; only the method name is recorded. The same holds for the other
     * two role submit methods below.
     */
    @Override
    public void enterGameDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "enterGameDataSubmit");
    }

    @Override
    public void createNewRoleDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "createNewRoleDataSubmit");
    }

    @Override
    public void roleLevelUpDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "roleLevelUpDataSubmit");
    }

    @Override
    public void showSdkBbs(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "showSdkBbs");
    }

    @Override
    public void setOrientation(int orientation) {
        // The orientation value is not applied; only the method name is recorded against the
        // stored activity.
        DemoStatistic.saveExecuteMethodName(context, "setOrientation");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void bindAccount(Activity activity) {

    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public void showUserCenter(Activity activity) {

    }

    /**
     * Always false, so callers see account binding as unsupported by this demo.
     */
    @Override
    public boolean isSupportBindAccount() {
        return false;
    }



    /**
     * No URL is provided; callers receive null.
     */
    @Override
    public String getPrivacyPolicyUrl() {
        return null;
    }

    @Override
    public void setClientStatus(String status) {

    }

    @Override
    public void getGiftBagList(String page, String limit) {
    }

    @Override
    public void gameForum(Activity activity) {
    }

    @Override
    public void gameReceivePaySuccess(PayParams payParams) {
    }



    @Override
    public void queryPayOrderInfo(Activity activity) {
    }

    @Override
    public void reportOrderComplete(PayParams payParams, boolean needJump) {
    }

    /**
     * Returns false for every switch type, whatever string is passed.
     */
    @Override
    public boolean getSwitchState(String switchType) {
        return false;
    }

    @Override
    public void realNameCertification() {
    }

    @Override
    public boolean isRealNameCertification() {
        // Fixed false: the demo never reports a completed real-name check.
        return false;
    }

    @Override
    public int getAge() {
        // Fixed 0, since no age is known.
        return 0;
    }

    @Override
    public void showCdKeyCenter(Activity activity) {

    }

    @Override
    public void sensitiveWordsCheck(String sentence) {
    }

    @Override
    public void share(String type) {
    }

    @Override
    public void customEvent(String eventId) {
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy) {
    }

    @Override
    public void userAgreed(Activity activity) {
    }

    @Override
    public void showUserProtocolDetail(Activity activity) {
    }

    @Override
    public boolean isAgreePolicy() {
        // Fixed false, so policy agreement never reads as given.
        return false;
    }

    @Override
    public void showPrivacyPolicyDetail(Activity activity) {
    }

    @Override
    public void setPlayingGame(boolean isPlayingGame) {
    }

    @Override
    public String getUserProtocolUrl() {
        return null;
    }

    @Override
    public void showUserAgreement(Activity activity) {
    }

    /**
     * Does nothing, so lifecycle recording starts with onStart.
     */
    @Override
    public void onCreate(Activity context) {

    }

}
