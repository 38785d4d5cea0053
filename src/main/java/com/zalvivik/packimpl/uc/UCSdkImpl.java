/*
 * Adapts the shared ISdkFunc contract to one channel by forwarding calls to the object returned by
 * UCSdkUtil.getInstance(). Lifecycle callbacks, account calls, payment, role reporting and
 * permission results pass straight through with their arguments unchanged. The class has no
 * fields, so any state these calls share lives behind UCSdkUtil. The remaining contract methods
 * either return at once or hand back fixed values such as false, null or 0.
 */
package com.zalvivik.packimpl.uc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;

/**
 * UC适配器
 */
public class UCSdkImpl implements ISdkFunc {

    /**
     * Nothing is forwarded on creation. The Activity reaches UCSdkUtil only through init and the
     * account and payment calls below.
     */
    @Override
    public void onCreate(Activity context) {

    }

    @Override
    public void onStart(Activity context) {
        // The Activity argument is dropped here, as it is in onPause, onResume, onRestart, onStop
        // and onDestroy. UCSdkUtil receives only the fact of the callback.
        UCSdkUtil.getInstance().onStart();
    }

    @Override
    public void onPause(Activity context) {
        UCSdkUtil.getInstance().onPause();
    }

    @Override
    public void onResume(Activity context) {
        UCSdkUtil.getInstance().onResume();
    }

    @Override
    public void onRestart(Activity context) {
        UCSdkUtil.getInstance().onRestart();
    }

    @Override
    public void onKeyUp() {
        UCSdkUtil.getInstance().onKeyUp();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // The intent is passed as received, null included, with no filtering in this layer.
        UCSdkUtil.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void onStop(Activity context) {
        UCSdkUtil.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity context) {
        UCSdkUtil.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked here, so matching them to earlier requests is
        // left entirely to UCSdkUtil.
        UCSdkUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        UCSdkUtil.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UCSdkUtil.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void init(Activity context, ChannelConfig config, IPackSdkListener packSdkListener) {
        // Context, config and listener go over in a single call. This adapter keeps no copy of any
        // of them.
        UCSdkUtil.getInstance().init(context, config, packSdkListener);
    }

    @Override
    public void login(Activity context) {
        UCSdkUtil.getInstance().login(context);
    }

    @Override
    public void logout(Activity context) {
        UCSdkUtil.getInstance().logout(context);
    }

    @Override
    public void exit(Activity context) {
        UCSdkUtil.getInstance().exit(context);
    }

    @Override
    public void getUserInfo() {
        UCSdkUtil.getInstance().getUserInfo();
    }

    @Override
    public void submitExtendData(Activity context, GameData gameData) {
        UCSdkUtil.getInstance().submitExtendData(context, gameData);
    }

    /**
     * This is a no-op. A caller that opens the user center gets neither an action nor a callback
     * from this class.
     */
    @Override
    public void intoUserCenter(Activity context) {

    }

    @Override
    public void pay(Activity context, PayParams payParams) {
        UCSdkUtil.getInstance().pay(context, payParams);
    }

    @Override
    public void setActivityCallback(IActivityCallback actCallback) {
        // The callback is handed on rather than stored, so replacing it means calling this method
        // again.
        UCSdkUtil.getInstance().setActivityCallback(actCallback);
    }

    @Override
    public void enterGameDataSubmit(Activity context, GameRoleInfo roleInfo){
        // Each of the three role-report methods forwards to its own UCSdkUtil method. The kind of
        // event is therefore fixed by which method the game calls, not by anything inside
        // roleInfo.
        UCSdkUtil.getInstance().enterGameDataSubmit(context,roleInfo);
    }

    @Override
    public void createNewRoleDataSubmit(Activity context, GameRoleInfo roleInfo){
        UCSdkUtil.getInstance().createNewRoleDataSubmit(context,roleInfo);
    }

    @Override
    public void roleLevelUpDataSubmit(Activity context, GameRoleInfo roleInfo){
        UCSdkUtil.getInstance().roleLevelUpDataSubmit(context,roleInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UCSdkUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * From this point to the end, every method is either empty or returns a constant.
     */
    @Override
    public void showSdkBbs(Activity context) {
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void setClientStatus(String status) {
    }
    
    @Override
    public void checkUpdate(Activity context) {

    }

    @Override
    public void userAgreed(Activity context) {
        
    }

    @Override
    public void gameReceivePaySuccess(PayParams payParams) {
        
    }

    @Override
    public void queryPayOrderInfo(Activity context) {

    }

    @Override
    public void showCdKeyCenter(Activity context) {
        
    }
    @Override
    public void reportOrderComplete(PayParams payParams, boolean needJump){
    }
    @Override
    public void gameForum(Activity context){
    }
    @Override
    public void getGiftBagList(String role_id, String server_id){
    }

    @Override
    public boolean isAgreePolicy() {
        // This returns false no matter what setIsCustomPolicy received, because that setter stores
        // nothing.
        return false;
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy) {

    }

    @Override
    public void showUserProtocolDetail(Activity context) {

    }

    @Override
    public void showPrivacyPolicyDetail(Activity context) {

    }

    @Override
    public String getUserProtocolUrl() {
        // Both URL getters return null, so a caller must test the result before opening or parsing
        // it.
        return null;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return null;
    }

    @Override
    public boolean isRealNameCertification() {
        // Certification is always reported as absent, and realNameCertification below starts
        // nothing.
        return false;
    }

    @Override
    public void realNameCertification() {

    }

    @Override
    public int getAge() {
        // The fixed 0 cannot be told apart from a real age of zero.
        return 0;
    }

    @Override
    public void share(String type) {

    }

    @Override
    public void setPlayingGame(boolean isPlayingGame) {

    }

    @Override
    public boolean isSupportBindAccount() {
        return false;
    }

    @Override
    public void bindAccount(Activity activity) {

    }

    @Override
    public void sensitiveWordsCheck(String sentence) {

    }

    @Override
    public boolean getSwitchState(String switchType) {
        // This is false for every switchType, null included.
        return false;
    }

    @Override
    public void showUserCenter(Activity activity) {

    }

    @Override
    public void showUserAgreement(Activity activity) {

    }

    /**
     * The eventId is discarded without being passed on.
     */
    @Override
    public void customEvent(String eventId) {

    }
}
