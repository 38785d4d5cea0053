/*
 * Connects the game's generic pack-SDK calls to UCGameSdk. init stores the activity, config and
 * listener, then checks the network and permissions. On the UI thread it builds ParamInfo from
 * ChannelConfig, calls initSdk and registers two SDKEventReceivers. Init, login, logout, pay, exit
 * and account-switch outcomes arrive later through those receivers' @Subscribe methods, which
 * forward them to the stored IPackSdkListener. So init must run before any call that uses
 * packListener, context or channelConfig. Pay builds an MD5-signed parameter map around an account
 * id fetched over HTTP. The role-data methods look up a creation time on a background thread
 * before submitting.
 */
package com.zalvivik.packimpl.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.support.annotation.UiThread;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.FcmTimeReq;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.utils.Http;
import com.beldafen.superlib.utils.PmsCall;
import com.beldafen.superlib.utils.PmsHelper;
import com.beldafen.superlib.utils.SuperLibTools;
import com.beldafen.superlib.utils.UICall;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One shared instance holds the state that init sets. Every public method and both receivers read
 * that state, so the receivers always act on the most recently initialised activity and listener.
 */
public class UCSdkUtil {
    private static final String TAG = "UCSdkUtil";
    /**
     * Set only by init. pay, onBackPressed, the dialogs and the event receivers use this stored
     * activity, even where a method also receives an Activity parameter.
     */
    private Activity context = null;
    private IActivityCallback actCallback;
    private IPackSdkListener packListener;
    private ChannelConfig channelConfig;
    /**
     * Created when the class loads; getInstance always returns this object.
     */
    private static UCSdkUtil ucSdkInstance = new UCSdkUtil();

    /**
     * Only the lifecycle hooks below read this flag, and they only log; nothing in this class sets
     * it.
     */
    public boolean mRepeatCreate = false;
    public String pullupInfo = "";
    public String accountId = "";

    public static UCSdkUtil getInstance() {
        return ucSdkInstance;
    }

    public void setActivityCallback(IActivityCallback actCallback) {
        this.actCallback = actCallback;
    }

    /**
     * gUrl is read before sdkInit because the login-success handler builds its report URL from it.
     * If init has not run, gUrl stays "" and that request path has no host.
     */
    public void init(Activity context, ChannelConfig channelConfig, IPackSdkListener listener) {
        this.context = context;
        this.channelConfig = channelConfig;
        this.packListener = listener;
        this.gUrl = SuperLibTools.getResString(context, "FUN_GAME_AUTHURL");
        sdkInit(pullupInfo);
    }

    /**
     * Two gates come before SDK init. With no network, the user is shown a dialog to open Settings
     * or quit, and no init happens on that path. With a network, permissions are requested, and
     * initialisation runs only once the PmsCall reports success.
     */
    private void sdkInit(String pullupInfo) {

        // 检查网络
        if (!APNUtil.isNetworkAvailable(context)) {
            final AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setMessage("网络未连接，请设置");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // Request code 0 comes back through onActivityResult, which in this class does
                    // nothing.
                    context.startActivityForResult(intent, 0);
                }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the process at once, so no listener callback is sent.
                    System.exit(0);
                }
            });
            ab.show();
        } else {
            //检查权限，然后初始化
            PmsHelper.Instance().request(context, new PmsCall() {
                @Override
                public void result(Boolean checkResult, List<String> granted, List<String> rejected) {
                    if (!checkResult){
                        //权限检查，未通过
                        SuperLibTools.showPmsRejectAlert(context, new UICall() {
                            @Override
                            public void ok() {
                                // On rejection the activity finishes, and onInitResult is never
                                // called.
                                context.finish();
                            }
                        });
                    }else{
                        //检查通过
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("UCSDK", "execute init..");
                                // 创建初始化参数信息
                                ParamInfo gameParamInfo = new ParamInfo();
                                // 设置游戏id
                                gameParamInfo.setGameId(Integer.parseInt(channelConfig.getParam("gameId")));
                                // 初始化游戏横竖屏方向：0 为竖屏，其余为横屏
                                String orientation = channelConfig.getParam("orientation");
                                // Example: a missing or empty value becomes "1", giving LANDSCAPE.
                                // "0" gives PORTRAIT, any other integer gives LANDSCAPE, and a
                                // non-numeric value throws in parseInt.
                                if (orientation == null || "".equals(orientation)) {
                                    orientation = "1"; //横屏
                                }
                                gameParamInfo.setOrientation(
                                        Integer.parseInt(orientation) == 0 ? UCOrientation.PORTRAIT : UCOrientation.LANDSCAPE);
                                // 创建SDK参数信息
                                SDKParams sdkParams = new SDKParams();
                                // 设置初始化参数
                                sdkParams.put("gameParams", gameParamInfo);
                                try {
                                    // 初始化接口
                                    UCGameSdk.defaultSdk().initSdk(context, sdkParams);
                                    Log.i("UCSDK", "execute init over..");
                                } catch (AliLackActivityException e) {
                                    e.printStackTrace();
                                }
                                // 注册全局事件监听
                                UCGameSdk.defaultSdk().registerSDKEventReceiver(payReceiver);//注册支付的事件监听
                                UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);//初始化、登录、登出、退出监听注册
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Login is posted to the UI thread, and its outcome arrives through the login success and
     * failure events. Only AliNotInitException reports failure right away;
     * AliLackActivityException is just logged, and the listener hears nothing.
     */
    public void login(final Activity context) {
        Log.i(TAG, "start login");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 打开登录界面
                    UCGameSdk.defaultSdk().login(context, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                    packListener.onLoginResult(PackSdkCode.LOGIN_FAILUER, "LOGIN_FAILUER", null);
                }
            }
        });
    }

    /**
     * Unlike login, this runs on the caller's thread, so the annotation leaves staying on the UI
     * thread to the caller. The result arrives through the exit and exit-cancel events.
     */
    @UiThread
    public void exit(final Activity context) {
        try {
            UCGameSdk.defaultSdk().exit(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void toUserCenter(final Activity context) {
        Log.i("UCGameSdk", "from float button");
    }


    /**
     * Steps in order: build two server URLs from a string resource, resolve the SDK account id,
     * fill and sign the parameters, then hand them to UCGameSdk.pay. The result comes only from
     * payReceiver; no value is returned.
     */
    public void pay(Activity activity, PayParams payParams) {

        Map<String, String> paramMap = new HashMap<String, String>();
        String url = SuperLibTools.getResString(context, "fun_server_url");
        // Example: a resource value "base" gives notifyUrl "base/game/pay/uc/notify" and uidUrl
        // "base/game/account/sdkid".
        String notiUrl = String.format(serverOrderUrl, url);
        String uidUrl = String.format(serverUidUrl, url);

        // A local variable shadowing the field. getSdkUid returns "-1" on any lookup failure, and
        // that value is sent and signed as accountId.
        String accountId = this.getSdkUid(payParams.getAccountId(), uidUrl);
        // Divides by 100.0 and prints the resulting double. Example: 1234 gives "12.34", 100 gives
        // "1.0", and 5 gives "0.05".
        String amount = String.valueOf(payParams.getPrice() / 100.0);
        paramMap.put("callbackInfo", payParams.getExtension());
        paramMap.put("notifyUrl", notiUrl);
        paramMap.put("amount", amount);
        paramMap.put("cpOrderId", payParams.getCpOrderNo());
        paramMap.put("accountId", accountId);
        paramMap.put("signType", "MD5");


        // 创建SDK参数信息
        SDKParams sdkParams = new SDKParams();

        Map<String, Object> map = new HashMap<String, Object>();
        map.putAll(paramMap);
        // sdkParams gets every entry of paramMap, including signType. "sign" is added afterwards,
        // so it is never part of the signed data.
        sdkParams.putAll(map);

        Log.i("UCSDK", paramMap.toString());

        //其他参数
        String sign = sign(paramMap, channelConfig.getParam("apiKey"));
        sdkParams.put("sign", sign);

        // Any exception from the SDK is only printed, and the listener gets no pay result.
        try {
            UCGameSdk.defaultSdk().pay(context, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a successful account switch first, then requests an SDK logout. The outcome of that
     * logout arrives separately through the logout events.
     */
    private void logoutGameRole(final Activity context) {
        // 回调游戏方切换帐号成功
        packListener.onSwitchAccountResult(PackSdkCode.SWITCH_ACCOUNT_SUCCESS, "SWITCH_ACCOUNT_SUCCESS",null);

        // SDK登出
        logout(context);
    }

    public void logout(final Activity context) {
        try {
            UCGameSdk.defaultSdk().logout(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like login, but runs on the caller's thread and ignores both exceptions without logging or
     * notifying the listener.
     */
    private void requestLogin(final Activity context) {
        // 打开登录界面
        try {
            UCGameSdk.defaultSdk().login(context, null);
        } catch (AliNotInitException | AliLackActivityException e) {

        }
    }


    /**
     * Only two pay events are mapped. A created order is reported as PAY_FINISH, and closing the
     * pay screen is reported as PAY_CANCEL.
     */
    SDKEventReceiver payReceiver = new SDKEventReceiver() {

        // 支付订单创建成功的事件
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            Log.i(TAG, "ON_CREATE_ORDER_SUCC");
            packListener.onPayResult(PackSdkCode.PAY_FINISH, "PAY_FINISH", null);
        }

        // 支付界面被关闭的事件
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            Log.i(TAG, "ON_PAY_USER_EXIT");
            packListener.onPayResult(PackSdkCode.PAY_CANCEL, "PAY_CANCEL", null);
        }
    };

    /**
     * Handles the init, login, logout, exit and account-switch events and translates each into the
     * matching packListener callback.
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {
        // 初始化失败，重试初始化接口
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            Log.i(TAG, "init sdk failed at event receiver.");
            packListener.onInitResult(PackSdkCode.INIT_FAILURE, "INIT_FAILURE", null);
            // Reports failure and then immediately runs the whole network/permission/init sequence
            // again. Each failure event causes another attempt.
            sdkInit(pullupInfo);
        }

        // 初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.i(TAG, "init sdk success at event receiver.");

            // The same "channel" config value fills the channel id, child channel id and child
            // channel description.
            final InitResult ir = new InitResult(channelConfig.getParam("channel"), false);
            ir.setChildChannelId(channelConfig.getParam("channel"));
            ir.setChildChannelDesc(channelConfig.getParam("channel"));
            ir.setShowBbs(false);
            // Only this callback is posted to the UI thread. The other handlers call packListener
            // on whatever thread delivers the event.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    packListener.onInitResult(PackSdkCode.INIT_SUCCESS, "INIT_SUCCESS", ir);
                }
            });
        }

        // 登录成功
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            Log.i(TAG, "login success");
            LoginResult lr = new LoginResult();
            lr.setSid(sid);

            packListener.onLoginResult(PackSdkCode.LOGIN_SUCCESS, "LOGIN_SUCCESS", lr);

            // 上传用户游戏时长情况，用作防沉迷限制
            FcmTimeReq req = new FcmTimeReq();
            req.setAdult(true);
            req.setChannel("AD_UC");
            req.setAge(20);
            req.setSdkUid(sid);

            // The report runs on its own thread after the listener has been told about the login.
            // A failed request is only logged and does not affect the login result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String res = post(gUrl + "/game/unOfficialTimeRecord", JSON.toJSONString(req));
                        Log.i(TAG, "unOfficialTimeRecord api res is: " + res);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }

        // 登录失败
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            Log.i(TAG, "login failed");
            packListener.onLoginResult(PackSdkCode.LOGIN_FAILUER, desc, null);
        }

        // 登出成功
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            Log.i(TAG, "logout success");
            packListener.onLogoutResult(PackSdkCode.LOGOUT_SUCCESS, "LOGOUT_SUCCESS");
        }

        // 登出失败
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Log.i(TAG, "logout failed");
            packListener.onLogoutResult(PackSdkCode.LOGOUT_ERROR, "LOGOUT_ERROR");
        }

        // 退出成功，回到桌面并结束进程
        @Subscribe(event = 15)
        private void onExit(String desc) {
            Log.i(TAG, "exit success");

            // The order is: finish the activity, open the home screen, notify the listener, then
            // kill this process. The listener callback therefore runs before the process dies.
            context.finish();

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

            packListener.onExitResult(PackSdkCode.EXIT_SUCCESS, desc);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // 退出界面被关闭
        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
            Log.i(TAG, "exit failed");
            packListener.onExitResult(PackSdkCode.EXIT_FAILURE,desc);
        }

        // 账号切换事件
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String sid) {
            Log.i(TAG, "ON_ACCOUNT_SWITCH_REQUEST");
            packListener.onSwitchAccountResult(PackSdkCode.SWITCH_ACCOUNT_SUCCESS,"SWITCH_ACCOUNT_SUCCESS",null);
        }
    };

    /**
     * Runs on a new thread because getTime makes a blocking HTTP request. Unlike the GameRoleInfo
     * variants, zoneId is put in as returned by getServerId, not wrapped in String.valueOf.
     */
    public void submitExtendData(final Activity context, final GameData gameData) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", gameData.getRoleId());
                    sdkParams.put("roleName", gameData.getRoleName());
                    sdkParams.put("roleLevel", Long.valueOf(gameData.getRoleLevel()));
                    sdkParams.put("zoneId", gameData.getServerId());
                    sdkParams.put("zoneName", gameData.getServerName());
                    // getTime always returns an object; if the lookup fails, the current time in
                    // seconds is used. getIntValue reads the value as an int, which is then
                    // widened to long for roleCTime.
                    sdkParams.put("roleCTime", (long) getTime(gameData.getRoleId()).getIntValue("createTime"));

                    UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);

                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Same submission as the other role-data methods, on a background thread. Only the two SDK
     * exceptions are caught, so a runtime exception such as a null role name path would end the
     * thread uncaught.
     */
    public void enterGameDataSubmit(Activity context, final GameRoleInfo roleInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", roleInfo.getRoleId());
                    sdkParams.put("roleName", roleInfo.getRoleName());
                    sdkParams.put("roleLevel", Long.valueOf(roleInfo.getRoleLevel()));
                    sdkParams.put("zoneId", String.valueOf(roleInfo.getServerId()));
                    sdkParams.put("zoneName", roleInfo.getServerName());
                    sdkParams.put("roleCTime", (long) getTime(roleInfo.getRoleId()).getIntValue("createTime"));

                    UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The only role-data method that catches every Exception, so any failure here is just printed.
     */
    public void createNewRoleDataSubmit(Activity context, final GameRoleInfo roleInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("UcSdk", "level:" + roleInfo.getRoleLevel() + ",time:" + roleInfo.getRoleCreateTime());
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", roleInfo.getRoleId());
                    sdkParams.put("roleName", roleInfo.getRoleName());
                    sdkParams.put("roleLevel", Long.valueOf(roleInfo.getRoleLevel()));
                    // The logged getRoleCreateTime value is not sent; roleCTime always comes from
                    // getTime.
                    sdkParams.put("roleCTime", (long) getTime(roleInfo.getRoleId()).getIntValue("createTime"));
                    sdkParams.put("zoneId", String.valueOf(roleInfo.getServerId()));
                    sdkParams.put("zoneName", roleInfo.getServerName());
                    UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void roleLevelUpDataSubmit(Activity context, final GameRoleInfo roleInfo) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", roleInfo.getRoleId());
                    sdkParams.put("roleName", roleInfo.getRoleName());
                    sdkParams.put("roleLevel", Long.valueOf(roleInfo.getRoleLevel()));
                    sdkParams.put("zoneId", String.valueOf(roleInfo.getServerId()));
                    sdkParams.put("zoneName", roleInfo.getServerName());
                    sdkParams.put("roleCTime", (long) getTime(roleInfo.getRoleId()).getIntValue("createTime"));
                    UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void getUserInfo() {
    }

    public void onStart() {
    }

    /**
     * This and the following hooks only log when mRepeatCreate is set; otherwise they do nothing.
     */
    public void onPause() {
        if (mRepeatCreate) {
            Log.i("UCSDK", "mRepeatCreate is repeat activity!");
        }
    }

    public void onResume() {
        if (mRepeatCreate) {
            Log.i("UCSDK", "onResume is repeat activity!");
        }

    }

    public void onRestart() {
        if (mRepeatCreate) {
            Log.i("UCSDK", "onRestart is repeat activity!");
        }
    }

    public void onKeyUp() {
        if (mRepeatCreate) {
            Log.i("UCSDK", "onKeyUp is repeat activity!");
        }
    }

    public void onNewIntent(Intent newIntent) {
        if (mRepeatCreate) {
            Log.i("UCSDK", "onNewIntent is repeat activity!");
        }
    }

    public void onStop() {
        if (mRepeatCreate) {
            Log.i("UCSDK", "onStop is repeat activity!");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The null checks mean a second onDestroy skips unregistering, because both receivers are set
     * to null after the first call.
     */
    public void onDestroy() {
        Log.i("UCSDK", "on destory");
        if (receiver != null)
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        if (payReceiver != null)
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payReceiver);
        receiver = null;
        payReceiver = null;
    }

    /**
     * A back press opens the SDK exit flow through the stored activity. Its outcome is handled by
     * the exit and exit-cancel events.
     */
    public void onBackPressed() {
        Log.i("UCSDK", "========= onBackPressed =========");
        try {
            UCGameSdk.defaultSdk().exit(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Must be called by the host activity so that PmsHelper can finish the request started in
     * sdkInit.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PmsHelper.Instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * A new OkHttpClient is created on every call. Any status outside 2xx closes the response and
     * throws; otherwise the whole body is returned as a string. It is synchronous, so it is only
     * called from background threads here.
     */
    private String post(String url, String json) throws Exception {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception("http response failed...");
        }
        return response.body().string();
    }

    /**
     * Sorting through a TreeMap makes the key order fixed. Example: {amount=1.0, cpOrderId=A1,
     * signType=MD5} with key K becomes "amount=1.0cpOrderIdA1"... more exactly
     * "amount=1.0cpOrderId=A1K", which is then hashed.
     */
    private String sign(Map<String, String> reqMap, String signKey) {
        TreeMap<String, String> signMap = new TreeMap<String, String>(reqMap);
        StringBuilder stringBuilder = new StringBuilder(1024);


        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            if ("sign".equals(entry.getKey()) ||
                    "signType".equals(entry.getKey())) {
                continue;
            }
            // Null values are skipped, so a missing callbackInfo leaves that key out of the
            // signature entirely.
            if (entry.getValue() == null) {
                continue;
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        stringBuilder.append(signKey);

        // Removes every '&', including any inside values or the key. For example, a value "a&b" is
        // signed as "ab".
        String signSrc = stringBuilder.toString().replaceAll("&","");

        return this.md5(signSrc).toLowerCase();
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest: the high nibble comes first,
     * then the low nibble of each byte. On any exception it returns "". getBytes uses the platform
     * default charset.
     */
    private String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String[] hexArray = {"0", "1", "2", "3", "4", "5", "6", "7",
                    "8", "9", "a", "b", "c", "d", "e", "f"};
            md.update(str.getBytes());
            byte[] rawBit = md.digest();
            String outputMD5 = " ";
            for (int i = 0; i < 16; i++) {
                // The '& 0x0f' is needed because '>>>' works on the sign-extended int. For byte
                // 0xA5 (-91), '>>> 4' gives 0x0FFFFFFA, and masking leaves 0xA, giving "a", then
                // "5".
                outputMD5 += hexArray[rawBit[i] >>> 4 & 0x0f];
                outputMD5 += hexArray[rawBit[i] & 0x0f];
            }
            // The string starts as a single space; trimming removes it, leaving exactly the hex
            // digits.
            outputMD5 = outputMD5.trim();
            return outputMD5;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Returns the server's data string only when the response is non-empty and parses with code 0.
     * An empty response, a non-zero code or any exception yields "-1". accountId is appended to
     * the query without encoding.
     */
    public String getSdkUid(String accountId, String url) {

        String data = "-1";
        try {
            String result = Http.httpGet(url + "?accountId=" + accountId);
            if (result != null && !"".equals(result)) {
                OrderResult rst = JSON.parseObject(result, OrderResult.class);
                if (rst.getCode() == 0) {
                    data = rst.getData();
                    Log.i(TAG, "result data:" + data);
                } else {
                    data = "-1";
                }
            } else {
                data = "-1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = "-1";
        }
        return data;
    }

    private String gUrl = "";
    private String serverOrderUrl = "%s/game/pay/uc/notify";
    private String serverUidUrl = "%s/game/account/sdkid";

    /**
     * The JSON shape fastjson fills from the account-id response; getSdkUid treats code 0 as
     * success.
     */
    static class OrderResult {
        public int code;
        public String data;
        public String text;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * roleId must parse as a long, or the lookup is skipped. If the request fails, parsing fails,
     * or the parsed result is null (the getIntValue call then throws), the catch block builds a
     * fallback with both times set to the current epoch seconds.
     */
    private JSONObject getTime(String roleId) {
        JSONObject jo = null;
        try {

            String rst = this.get("http://timeserver.example/gamepay/getUcServerTime?roleId=" + Long.parseLong(roleId));
            jo = JSON.parseObject(rst);
            Log.i("UcSdk", " --- > cTime :" + jo.getIntValue("createTime") + ", serverTime:" + jo.getIntValue("serverTime"));
        } catch (Exception e) {
            e.printStackTrace();
            // 请求失败或角色ID不是数字时使用本地时间
            jo = new JSONObject();
            // Seconds since the epoch, cast to int so that getIntValue reads back the same number.
            jo.put("createTime", (int) (System.currentTimeMillis() / 1000));
            jo.put("serverTime", (int) (System.currentTimeMillis() / 1000));
        }
        return jo;
    }

    /**
     * Blocking GET with 7-second connect and read timeouts. Any status other than 200 throws
     * SocketException, which getTime treats like any other failure.
     */
    private String get(String rurl) throws Exception {
        URL url = new URL(rurl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setReadTimeout(7000);
        connection.setConnectTimeout(7000);

        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new SocketException("http code error: " + connection.getResponseCode() + ", retry.");
            } else {
                InputStreamReader isr = new InputStreamReader(connection.getInputStream());
                BufferedReader buffer = new BufferedReader(isr);
                String inputLine;
                StringBuilder resultData = new StringBuilder();

                // readLine drops line terminators, so a multi-line body comes back joined with no
                // separators.
                while ((inputLine = buffer.readLine()) != null) {
                    resultData.append(inputLine);
                }

                buffer.close();
                isr.close();

                return resultData.toString();
            }
        } finally {
            // closes the connection and its streams on every path, a failed read included
            connection.disconnect();
        }

    }
}
