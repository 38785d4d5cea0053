/*
 * Stands in for a real channel. init reports success immediately, and login and pay show dialogs
 * whose buttons send results to the listener saved by init. The instance is a process-wide
 * singleton, so the listener from the latest init serves every later dialog. login and pay must
 * follow init, because their buttons call the stored listener.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IPackSdkListener;

import java.util.Locale;
import java.util.UUID;

/**
 * demo 渠道的初始化、登录和支付：登录和支付以对话框模拟
 */
public class DemoUtils {
    private static DemoUtils instance = new DemoUtils();
    private ChannelConfig channelConfig;
    private IPackSdkListener packSdkListener;

    public static DemoUtils getInstance() {
        return instance;
    }

    public void init(Activity activity, ChannelConfig channelConfig, IPackSdkListener listener) {
        this.channelConfig = channelConfig;
        this.packSdkListener = listener;
        // Success is reported synchronously, before init returns, with showUserCenter false. A
        // listener that starts login from this callback therefore runs while init is still on the
        // stack.
        packSdkListener.onInitResult(PackSdkCode.INIT_SUCCESS, "INIT_SUCCESS", new InitResult(channelConfig.getChannel(), false));
    }

    /**
     * 输入账号登录：账号为空则登录失败，取消则为取消登录
     */
    public void login(Activity activity) {
        // Created per call, so each dialog starts with an empty account field.
        final EditText nameInput = new EditText(activity);
        nameInput.setHint("账号");
        // Not cancelable, so back or an outside tap cannot close it. Each close goes through one
        // of the two buttons, and each button reports one result.
        new AlertDialog.Builder(activity)
                .setTitle("demo 登录")
                .setView(nameInput)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so input made only of spaces counts as empty and fails the
                        // login.
                        String name = nameInput.getText().toString().trim();
                        if (name.isEmpty()) {
                            // A failed login carries no LoginResult, only the code and its name.
                            packSdkListener.onLoginResult(PackSdkCode.LOGIN_FAILUER, "LOGIN_FAILUER", null);
                            return;
                        }
                        LoginResult loginResult = new LoginResult();
                        // uid and uname both take the typed account, while sid is a fresh random
                        // UUID on every login. For example, logging in twice as "tom" gives the
                        // same uid but two different sids.
                        loginResult.setUid(name);
                        loginResult.setUname(name);
                        loginResult.setSid(UUID.randomUUID().toString());
                        packSdkListener.onLoginResult(PackSdkCode.LOGIN_SUCCESS, "LOGIN_SUCCESS", loginResult);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A cancel is reported as LOGIN_CANCEL, which is distinct from a failure,
                        // so the game can tell the two apart.
                        packSdkListener.onLoginResult(PackSdkCode.LOGIN_CANCEL, "LOGIN_CANCEL", null);
                    }
                })
                .show();
    }

    /**
     * 显示订单（商品名、以元计的价格），支付或取消
     */
    public void pay(Activity activity, PayParams payParams) {
        // Also not cancelable, so the dialog ends only through the pay or cancel button.
        new AlertDialog.Builder(activity)
                .setTitle("demo 支付")
                .setMessage(String.format(Locale.US, "%s\n¥%.2f", payParams.getProductName(), payParams.getPrice() / 100.0))
                .setCancelable(false)
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing pay always finishes without checking anything, and no OrderData
                        // is sent, only the code and its name.
                        packSdkListener.onPayResult(PackSdkCode.PAY_FINISH, "PAY_FINISH", null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        packSdkListener.onPayResult(PackSdkCode.PAY_CANCEL, "PAY_CANCEL", null);
                    }
                })
                .show();
    }
}
