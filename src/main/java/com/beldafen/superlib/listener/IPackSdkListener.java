/*
 * Each callback pairs a PackSdkCode with a message. The login-style callbacks also carry a
 * LoginResult, which the demo channel leaves null on failure or cancel. onEventListener is the one
 * callback without a code; it takes an event name and a parameter string instead.
 */
package com.beldafen.superlib.listener;

import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;
import com.beldafen.superlib.common.PackSdkCode;

/**
 * 渠道结果回调，由游戏实现
 */
public interface IPackSdkListener {

    void onAgreementResult(PackSdkCode code, String msg);

    void onLoginResult(PackSdkCode code, String msg, LoginResult loginInfo);

    void onSwitchAccountResult(PackSdkCode code, String msg, LoginResult loginInfo);

    void onRegisterResult(PackSdkCode code, String msg);

    void onInitResult(PackSdkCode code, String msg, InitResult initResult);

    void onPayResult(PackSdkCode code, String msg, OrderData orderData);

    void onExitResult(PackSdkCode code, String msg);

    void onLogoutResult(PackSdkCode code, String msg);

    void onEventListener(String eventName, String eventParam);
}
