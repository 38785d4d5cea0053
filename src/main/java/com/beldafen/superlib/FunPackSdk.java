/*
 * Wraps a channel SDK behind one shared instance. Game calls such as login, pay, role reports and
 * activity lifecycle events go through this class to the ISdkFunc object that ComponentFactory
 * builds. It also draws its own overlays on the current activity with addContentView: a two-stage
 * fade-in splash, a privacy and user agreement prompt with clickable links, and WebView panels.
 * init should run first, because it loads the channel config, creates the channel object once and
 * hands it the listener. Most forwarding methods pass through checkInstance, which logs and
 * returns when no channel object exists yet.
 */
package com.beldafen.superlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PackConfig;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.component.ComponentFactory;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.listener.ISplashCallback;
import com.beldafen.superlib.utils.Http;
import com.beldafen.superlib.utils.SuperLibTools;
import com.beldafen.superlib.widget.FunWebviewKit;
import com.beldafen.superlib.widget.NativePanelClickEvent;
import com.beldafen.superlib.widget.NoticeView;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FunPackSdk {
    /**
     * One instance is created when the class loads. It keeps references to splash views from
     * whichever activity last showed them, which is why the static-field-leak lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static FunPackSdk packSdk = new FunPackSdk();
    private static final String TAG = "FunPackSdk";
    /**
     * The splash views are set by showSplash and showSplashOld. The animation listeners read them
     * later, on the UI thread, after those methods have returned.
     */
    private LinearLayout vHealthNoticeView;
    private ImageView vLogoImageView;
    private LinearLayout vSplashScreen;
    private WebView mWebView;
    /**
     * Assigned in init. It is null before init runs, which is why login and onDestroy check it
     * first.
     */
    private FunWebviewKit mWebviewKit;
    private ProgressBar mProgress;
    /**
     * Stays null until init reads it from ComponentFactory. onCreate can create channelSdk without
     * ever setting this field.
     */
    private ChannelConfig channelConfigData;
    private ISdkFunc channelSdk;
    private IPackSdkListener packSdkListener;
    /**
     * Every splash call overwrites this field, and SplashListener reads it when the animation
     * fires, so only the most recent caller gets splash events.
     */
    private ISplashCallback splashCallback;
    /**
     * Root of the splash overlay while it is on screen. SplashListener sets it back to null once
     * the overlay is removed from its parent.
     */
    private LinearLayout v3rdLogoScreen=null;
    /**
     * Static, so every WebView loaded through load() shares it. load() resets it to true, and the
     * first onPageStarted clears it, so the progress bar is shown only for the first page of each
     * load.
     */
    private static boolean mIsFirstLoad = true;
    /**
     * The pool keeps 3 core threads, can grow to 10, and ends extra threads after 3 seconds idle;
     * the queue holds 10 tasks. With slow requests, tasks 1-3 start core threads, tasks 4-13 wait
     * in the queue, and tasks 14-20 start extra threads. Task 21 is refused by AbortPolicy, which
     * throws RejectedExecutionException in the thread that called execute.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 3, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

    /**
     * Returns the same eagerly created object on every call; nothing is built lazily here.
     */
    public static FunPackSdk getInstance() {
        return packSdk;
    }

    public void init(final Activity activity, IPackSdkListener packSdkListener) {
        this.packSdkListener = packSdkListener;
        mWebviewKit=FunWebviewKit.getInstance();
        // Start time for the duration logged at the end of init, measured in milliseconds.
        long startTime=System.currentTimeMillis(); //毫秒
        try {
            // ComponentFactory must be set up before its config and component can be read, so this
            // call comes first.
            ComponentFactory.getInstance().init(activity);
            channelConfigData = ComponentFactory.getInstance().getChannelConfigData();
            // The channel object is created only once. Calling init again reuses it but calls its
            // init again with the new activity, config and listener.
            if (channelSdk == null) {
                channelSdk = getChannelImpl();
            }

            // The listener is handed to the channel object here. A later setPackSdkListener call
            // changes only this class's own field.
            channelSdk.init(activity, channelConfigData, packSdkListener);

            // The value comes from the static PackConfig field that setOrientation writes, so
            // setOrientation takes effect here only if it was called before init.
            channelSdk.setOrientation(PackConfig.SCREEN_ORIENTATION);
        } catch (Exception e) {
            packSdkListener.onInitResult(PackSdkCode.INIT_FAILURE, "INIT_FAILURE", null);
            e.printStackTrace();
        }
        Log.i(TAG, "init cost time: "+(System.currentTimeMillis()-startTime)+"ms");
    }

    /**
     * Casts whatever the factory builds to ISdkFunc. If the object does not implement ISdkFunc, a
     * ClassCastException is thrown; inside init it is caught and reported as an init failure.
     */
    private ISdkFunc getChannelImpl() {
        return (ISdkFunc) ComponentFactory.getInstance().initComponent();
    }

    public String getChannelName() {
        // Returns an empty string, not null, before the config has been loaded.
        return channelConfigData == null ? "" : channelConfigData.getChannel();
    }

    public ChannelConfig getChannelConfig() {
        return channelConfigData;
    }

    /**
     * Replaces the listener that the agreement buttons report to. The listener already given to
     * the channel object in init is left unchanged.
     */
    public void setPackSdkListener(IPackSdkListener packSdkListener) {
        this.packSdkListener = packSdkListener;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        // Ignored without any log while the channel object is missing, so callers should set this
        // only after init or onCreate.
        if (channelSdk == null) return;
        channelSdk.setActivityCallback(activityCallback);
    }

    /**
     * Shared guard for the forwarding methods. It logs the caller's name so that dropped calls can
     * be found in logcat, and returns false so the caller returns without doing anything.
     */
    private boolean checkInstance(String method) {
        if (channelSdk == null) {
            Log.w(TAG, "channelSdk instance is null --- >" + method);
            return false;
        }
        return true;
    }

    public void login(Activity activity) {
        // The web panel is hidden before the guard runs, so this happens even when the call is
        // then dropped for lack of a channel object.
        if (mWebviewKit!=null) {
            mWebviewKit.hide();
        }
        if (!checkInstance("login")) {
            return;
        }
        Log.i("Activity:", activity.toString());
        Log.i("instance:", channelSdk.toString());
        channelSdk.login(activity);
    }
    public void showNotice(Activity activity){
        // Does not need the channel object. The address is a string resource with "/notice"
        // appended, and the WebView is prepared before show loads it.
        NoticeView.getInstance().initWebview(activity);
        NoticeView.getInstance().show(SuperLibTools.getResString(activity, "fun_sdk_base_url") + "/notice");
    }

    public void setOrientation(int orientation) {
        // Only records the value. It reaches the channel object the next time init runs.
        PackConfig.SCREEN_ORIENTATION = orientation;
    }

    public void pay(Activity activity, PayParams payParams) {
        if (!checkInstance("pay")) {
            return;
        }
        channelSdk.pay(activity, payParams);
    }



    public void joinQQGroup(Activity activity, String key) {
        // The key string is used directly as the intent's data URI with no action set. If no app
        // can handle it, startActivity throws, and the error is only logged.
        Intent intent = new Intent();
        intent.setData(Uri.parse(key));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "joinQQGroup error");
            e.printStackTrace();
        }
    }


    public void showUserCenter(Activity activity) {
        if (!checkInstance("showUserCenter")) {
            return;
        }
        channelSdk.showUserCenter(activity);
    }

    public void gameReceivePaySuccess(PayParams payParams) {
        if (!checkInstance("gameReceivePaySuccess")) {
            return;
        }
        channelSdk.gameReceivePaySuccess(payParams);
    }

    public void logout(Activity activity) {
        if (!checkInstance("logout")) {
            return;
        }
        channelSdk.logout(activity);
    }

    public void showCdKeyCenter(Activity activity) {
        if (!checkInstance("showCdKeyCenter")) {
            return;
        }
        channelSdk.showCdKeyCenter(activity);
    }

    public void exit(Activity activity) {
        if (!checkInstance("exit")) {
            return;
        }
        channelSdk.exit(activity);
    }

    public void getUserInfo() {
        if (!checkInstance("getUserInfo")) {
            return;
        }
        channelSdk.getUserInfo();
    }

    public void intoUserCenter(Activity activity) {
        if (!checkInstance("intoUserCenter")) {
            return;
        }
        channelSdk.intoUserCenter(activity);
    }

    public void submitExtendData(Activity activity, GameData extendData) {
        if (!checkInstance("submitExtendData")) {
            return;
        }
        channelSdk.submitExtendData(activity, extendData);
    }

    /**
     * When the channel object is missing, the guard drops every result, including the two
     * file-chooser codes below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!checkInstance("onActivityResult")) {
            return;
        }
        // Request codes 99999 and 88888 carry file-picker results for FunWebviewKit. All other
        // codes go to the channel object.
        if (requestCode == 99999 || requestCode == 88888) {
            FunWebviewKit.getInstance().onFileActivityResult(requestCode, resultCode, data);
        } else {
            channelSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onCreate(Activity activity) {
        // Lets onCreate run before init: the factory is set up and the channel object is created,
        // but channelSdk.init is not called and the channel config field stays unset.
        if (channelSdk==null){
            ComponentFactory.getInstance().init(activity);
            channelSdk = getChannelImpl();
        }
        if (!checkInstance("onCreate")) {
            return;
        }
        channelSdk.onCreate(activity);

    }

    public void onStart(Activity activity) {
        if (!checkInstance("onStart")) {
            return;
        }
        channelSdk.onStart(activity);
    }

    public void onKeyUp() {
        if (!checkInstance("onKeyUp")) {
            return;
        }
        channelSdk.onKeyUp();
    }

    public void onPause(Activity activity) {
        if (!checkInstance("onPause")) {
            return;
        }
        channelSdk.onPause(activity);
    }

    public void onResume(Activity activity) {
        if (!checkInstance("onResume")) {
            return;
        }
        channelSdk.onResume(activity);
    }

    public void onNewIntent(Intent intent) {
        if (!checkInstance("onNewIntent")) {
            return;
        }
        channelSdk.onNewIntent(intent);
    }

    public void onStop(Activity activity) {
        if (!checkInstance("onStop")) {
            return;
        }
        channelSdk.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (!checkInstance("onDestroy")) {
            return;
        }
        // Unlike login, the web panel is hidden only after the guard passes, so it stays visible
        // when no channel object exists.
        if (mWebviewKit!=null) {
            mWebviewKit.hide();
        }
        channelSdk.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        if (!checkInstance("onRestart")) {
            return;
        }
        channelSdk.onRestart(activity);
    }

    public void onBackPressed() {
        if (!checkInstance("onBackPressed")) {
            return;
        }
        channelSdk.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (!checkInstance("onConfigurationChanged")) {
            return;
        }
        channelSdk.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!checkInstance("onRequestPermissionsResult")) {
            return;
        }
        channelSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void submitEnterGameData(Activity activity, GameRoleInfo info) {
        if (!checkInstance("submitEnterGameData")) {
            return;
        }
        // The public method names differ from the channel methods they call: enterGameDataSubmit,
        // createNewRoleDataSubmit and roleLevelUpDataSubmit.
        channelSdk.enterGameDataSubmit(activity, info);
    }

    public void submitCreateNewRoleData(Activity activity, GameRoleInfo info) {
        if (!checkInstance("submitCreateNewRoleData")) {
            return;
        }
        channelSdk.createNewRoleDataSubmit(activity, info);
    }

    public void submitRoleLevelUpData(Activity activity, GameRoleInfo info) {
        if (!checkInstance("submitRoleLevelUpData")) {
            return;
        }
        channelSdk.roleLevelUpDataSubmit(activity, info);
    }

    public void showSdkBbs(Activity activity) {
        if (!checkInstance("showSdkBbs")) {
            return;
        }
        channelSdk.showSdkBbs(activity);
    }

    /**
     * Opens the URL in an external app with ACTION_VIEW. If no app can take the intent, the given
     * message is shown as a long toast; a built-in update hint is used when the message is null or
     * empty.
     */
    public void toUrlDefault(Activity activity, String url, String message) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, (message == null || message.isEmpty()) ? "请手动下载最新版本后安装更新！" : message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the URL in the in-app FunWebviewKit panel. It uses the kit stored by init, so init
     * must have run first.
     */
    public void toUrl(Activity activity, final String url) {
        mWebviewKit.initWebview(activity);
        mWebviewKit.show(url);
    }

    /**
     * Sends a fire-and-forget POST on the shared executor; the activity argument is never used.
     * Every space is removed from the URL first, so "a b/c" becomes "ab/c". Any failure inside the
     * task is only logged, but a rejection by the full pool throws in the caller's thread.
     */
    public void toUrl2(final Activity activity, final String url) {
        Log.i(TAG, "step1 url:" + url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Http.httpPost(url.replaceAll(" ", ""));
                } catch (Exception e) {
                    Log.e(TAG, "step1 error url:" + url);
                }
            }
        });
    }
    public void toUrlWithCallback(final Activity activity, String url, NativePanelClickEvent event){
        // The click handler is set after the WebView is prepared and before show, so it is in
        // place once the page is displayed.
        mWebviewKit.initWebview(activity);
        mWebviewKit.setPanelClickEvent(event);
        mWebviewKit.show(url);
    }

    /**
     * Layout-based version of the splash. It inflates "fun_superlib_splash" and looks up the image
     * and text views by resource name, then runs the same two fades as showSplash.
     */
    private void showSplashOld(Activity activity, ISplashCallback splashCallback) {
        this.splashCallback = splashCallback;
        int logoSplashId = activity.getResources().getIdentifier("fun_superlib_splash", "layout", activity.getPackageName());
        v3rdLogoScreen = (LinearLayout) activity.getLayoutInflater().inflate(logoSplashId, null);
        if (v3rdLogoScreen!=null){
            vLogoImageView = (ImageView) v3rdLogoScreen.findViewById(activity.getResources().getIdentifier("fun_superlib_splash_img", "id", activity.getPackageName()));
            vHealthNoticeView=(LinearLayout) v3rdLogoScreen.findViewById(activity.getResources().getIdentifier("fun_superlib_splash_text", "id", activity.getPackageName()));
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(v3rdLogoScreen, vlp);
            vLogoImageView.setVisibility(View.VISIBLE);
            // Both fades run from transparent to opaque over 3000 ms. With a repeat count of 0 the
            // REVERSE mode never applies, so each fade plays forward once.
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setRepeatMode(Animation.REVERSE);
            aa.setDuration(3000);
            aa.setRepeatCount(0);
            final AlphaAnimation ani1 = new AlphaAnimation(0.0f, 1.0f);
            ani1.setRepeatMode(Animation.REVERSE);
            ani1.setDuration(3000);
            ani1.setRepeatCount(0);

            vLogoImageView.startAnimation(aa);
            // When the logo fade ends, the logo is hidden, the health notice is shown and the
            // second fade starts on it, chaining the two stages.
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.i(TAG, "start onAnimationStart");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Log.i(TAG, "start onAnimationRepeat");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.i(TAG, "start onAnimationEnd");
                    vLogoImageView.setVisibility(View.GONE);
                    vHealthNoticeView.setVisibility(View.VISIBLE);
                    vHealthNoticeView.startAnimation(ani1);
                }
            });


            ani1.setAnimationListener(new SplashListener());
        }

    }

    /**
     * Ends the splash after the second fade. It hides the overlay, detaches it from its parent,
     * sets the root to null, and then passes the end event on. The start and repeat events are
     * passed on directly. A non-null splashCallback is required.
     */
    private class SplashListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            if (v3rdLogoScreen != null) {
                v3rdLogoScreen.setVisibility(View.GONE);
            }
            if(vHealthNoticeView!=null){
                vHealthNoticeView.setVisibility(View.GONE);
            }
            // The null check means only the first end event removes the overlay; later events find
            // the root already null.
            if (v3rdLogoScreen != null) {
                ((ViewGroup) v3rdLogoScreen.getParent()).removeView(v3rdLogoScreen);
                Log.i(TAG, "remove splash view.");
            }
            v3rdLogoScreen = null;
            splashCallback.onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            splashCallback.onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            splashCallback.onAnimationStart(animation);
        }
    }

    /**
     * Checks for the channel object inline and, unlike the checkInstance guard, logs no warning
     * when it is missing.
     */
    public void setClientStatus(String status) {
        Log.i(TAG, "clientStatus:" + status);
        if(channelSdk!=null) channelSdk.setClientStatus(status);
    }

    public void checkUpdate(Activity activity) {
        if (!checkInstance("checkUpdate")) {
            return;
        }
        channelSdk.checkUpdate(activity);
    }


    /**
     * Builds the splash in code. A white horizontal row holds a full-size logo and a text panel
     * that starts out GONE, so at first only the logo takes up space. After the 3 s logo fade the
     * logo is set to GONE and the text panel fades in for another 3 s. The whole splash lasts
     * about 6 s before the callback gets onAnimationEnd.
     */
    public void showSplash(Activity activity, ISplashCallback splashCallback) {
        this.splashCallback = splashCallback;
        LinearLayout splashLayout=new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashLayout.setLayoutParams(layoutParams);
        splashLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        splashLayout.setGravity(Gravity.CENTER);
        splashLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView logoImage=new ImageView(activity);
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        logoImage.setVisibility(View.VISIBLE);
        // The logo is set as the background, not the image source, so FIT_XY has no effect on it
        // and the drawable stretches to the view's bounds.
        logoImage.setBackgroundResource(SuperLibTools.getDrawableId(activity, "fun_superlib_splash"));

        LinearLayout llText=new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llText.setLayoutParams(layoutParam);
        llText.setBackgroundColor(Color.parseColor("#ffffff"));
        llText.setGravity(Gravity.CENTER_VERTICAL);
        llText.setOrientation(LinearLayout.VERTICAL);
        llText.setVisibility(View.GONE);

        TextView titleText=new TextView(activity);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setTextColor(Color.parseColor("#000000"));
        // setTextSize without a unit uses scaled pixels (sp), so this text grows with the user's
        // font-size setting.
        titleText.setTextSize(22);
        titleText.setText("健康游戏忠告");
        TextView contentText=new TextView(activity);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins set through LayoutParams are raw pixels, not dp, so this 15 px gap looks smaller
        // on denser screens.
        contentParams.setMargins(0,15,0,0);
        contentText.setLayoutParams(contentParams);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextColor(Color.parseColor("#000000"));
        contentText.setTextSize(21);
        contentText.setText("抵制不良游戏，拒绝盗版游戏。\n注意自我保护，谨防受骗上当。\n适度游戏益脑，沉迷游戏伤身。\n合理安排时间，享受健康生活。");
        llText.addView(titleText,titleParams);
        llText.addView(contentText,contentParams);
        splashLayout.addView(logoImage,layoutParams);
        // The text panel reuses the logo's params with a MATCH_PARENT width. This works because
        // only one of the two children is visible at a time.
        splashLayout.addView(llText,layoutParams);

        v3rdLogoScreen = splashLayout;
        if (v3rdLogoScreen != null) {
            vLogoImageView = logoImage;
            vHealthNoticeView = llText;
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(v3rdLogoScreen, vlp);
            vLogoImageView.setVisibility(View.VISIBLE);
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setRepeatMode(Animation.REVERSE);
            aa.setDuration(3000);
            aa.setRepeatCount(0);
            final AlphaAnimation ani1 = new AlphaAnimation(0.0f, 1.0f);
            ani1.setRepeatMode(Animation.REVERSE);
            ani1.setDuration(3000);
            ani1.setRepeatCount(0);

            vLogoImageView.startAnimation(aa);
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.i(TAG, "start onAnimationStart");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Log.i(TAG, "start onAnimationRepeat");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.i(TAG, "start onAnimationEnd");
                    // The same hand-off as the layout-based splash: the logo is hidden before the
                    // notice becomes visible, so the two never share the row.
                    vLogoImageView.setVisibility(View.GONE);
                    vHealthNoticeView.setVisibility(View.VISIBLE);
                    vHealthNoticeView.startAnimation(ani1);
                }
            });


            ani1.setAnimationListener(new SplashListener());
        }

    }

    public void queryPayOrderInfo(Activity activity) {
        if(!checkInstance("queryPayOrderInfo")){
            return;
        }
        channelSdk.queryPayOrderInfo(activity);
    }
    public void customEvent(String eventName){
        if (!checkInstance("customEvent")){
            return;
        }
        channelSdk.customEvent(eventName);
    }
    public void userAgreed(Activity activity){
        if(!checkInstance("userAgreed")){
            return;
        }
        channelSdk.userAgreed(activity);
    }
    public void showUserAgreement(Activity activity){
        if(!checkInstance("showUserAgreement")){
            return;
        }
        channelSdk.showUserAgreement(activity);
    }
    /***
     * 动态添加隐私政策和用户协议
     * */
    public void showUserAgreement(final Activity context, final String privacyUrl, final String userAgreementUrl, final String permissionUrl){
        // Shows the agreement overlay over the activity's content. Agree reports AGREEMENT_OK.
        // Decline hides the prompt and shows a second, confirming prompt; its two buttons either
        // report AGREEMENT_NO or report AGREEMENT_OK, and in both cases remove both overlays. The
        // listener field must be non-null.
        Log.i(TAG, "showUserAgreement");

        DisplayMetrics outMetrics=new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        final int screenHeightPixels = outMetrics.heightPixels;

        int agreementLayoutId = context.getResources().getIdentifier("fun_user_agreement", "layout", context.getPackageName());
        final LinearLayout layout = (LinearLayout) context.getLayoutInflater().inflate(agreementLayoutId, null);
        RelativeLayout.LayoutParams thisLp= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers a 284 dp box vertically. On a 1920 px screen at density 3, the top margin is 960
        // - 426 = 534 px and the height is 852 px, so the box ends at 1386 px. The 20 dp side
        // margins come to 60 px.
        thisLp.topMargin=screenHeightPixels/2-dp2px(context,142);
        thisLp.height=dp2px(context,284);
        thisLp.leftMargin=dp2px(context,20);
        thisLp.rightMargin=dp2px(context,20);
        context.addContentView(layout, thisLp);
        layout.setVisibility(View.VISIBLE);
        // The text view and buttons are looked up through the activity rather than the inflated
        // layout, so they are found only after addContentView has attached it.
        TextView agreeContent= (TextView) context.findViewById(context.getResources().getIdentifier("tv_sprint_content", "id", context.getPackageName()));
        agreeContent.setText(getClickableSpan(context,"感谢您选择本游戏。我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在使用我们的服务前，请务必打开链接并审慎阅读《用户协议》、《隐私政策》的全部内容，同意并接受全部条款后方可开始使用我们的服务。",privacyUrl,userAgreementUrl,permissionUrl));
        agreeContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnYes= (Button) context.findViewById(context.getResources().getIdentifier("btn_dialog_ok", "id", context.getPackageName()));
        // Agreeing here only hides the prompt; it stays attached to its parent afterwards.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.setVisibility(View.GONE);
                Log.i(TAG, "AGREEMENT_YES");
                applyPermission(context);
                packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK,"AGREEMENT_YES");
            }
        });

        Button btnNo= (Button) context.findViewById(context.getResources().getIdentifier("btn_dialog_no", "id", context.getPackageName()));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "不同意");
                layout.setVisibility(View.GONE);

                int exitLayoutId = context.getResources().getIdentifier("fun_user_aggrement_exit", "layout", context.getPackageName());
                final LinearLayout exitLayout = (LinearLayout) context.getLayoutInflater().inflate(exitLayoutId, null);
                RelativeLayout.LayoutParams thisLp= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The confirming prompt is centered the same way, using a 254 dp height and half
                // of it, 127 dp, as the offset.
                thisLp.topMargin=screenHeightPixels/2-dp2px(context,127);
                thisLp.height=dp2px(context,254);
                thisLp.leftMargin=dp2px(context,20);
                thisLp.rightMargin=dp2px(context,20);
                context.addContentView(exitLayout, thisLp);
                TextView agreeContent= (TextView) context.findViewById(context.getResources().getIdentifier("tv_sprint_content_dialog", "id", context.getPackageName()));
                agreeContent.setText(getClickableSpan(context,"根据相关法律法规，您同意后即可使用本服务，否则我们将无法为您提供服务。您可以打开链接阅读《用户协议》、《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。",privacyUrl,userAgreementUrl,permissionUrl));
                agreeContent.setMovementMethod(LinkMovementMethod.getInstance());
                exitLayout.setVisibility(View.VISIBLE);
                Button btnQueDing=(Button) context.findViewById(context.getResources().getIdentifier("btn_dialog_yes_exit", "id", context.getPackageName()));
                // Reports AGREEMENT_NO and then removes the button's direct parent from its own
                // parent. This assumes the button sits directly inside the prompt's root
                // container. The first prompt, already hidden, is also removed.
                btnQueDing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        //设置 对话框上的 按钮点击后的事件
                        Log.i(TAG, "确认");
                        Log.i(TAG, "AGREEMENT_NO");
                        packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_NO,"AGREEMENT_NO");
                        ViewGroup parentView = (ViewGroup) view.getParent();
                        ((ViewGroup) parentView.getParent()).removeView(parentView);
                        ((ViewGroup) layout.getParent()).removeView(layout);
                    }
                });
                Button btnTongYi=(Button) context.findViewById(context.getResources().getIdentifier("btn_dialog_no_exit", "id", context.getPackageName()));
                // Reports AGREEMENT_OK, but only after removing the button's container and the
                // first prompt, and after calling applyPermission.
                btnTongYi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置 对话框上的 按钮点击后的事件
                        Log.i(TAG, "同意");


                        ViewGroup parentView = (ViewGroup) v.getParent();
                        ((ViewGroup) parentView.getParent()).removeView(parentView);

                        exitLayout.setVisibility(View.GONE);
                        ViewGroup vp = (ViewGroup) layout.getParent();
                        // 从父控件中移除当前控件
                        vp.removeView(layout);
                        applyPermission(context);
                        packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK,"AGREEMENT_YES");
                    }
                });
            }
        });
    }
    /**
     * Marks the first occurrence of each title as a blue, underlined link, widened by one
     * character on each side. For "x《隐私政策》y" the title starts at 2 and ends at 6, so the spans
     * cover 1 to 7. If a title is missing, indexOf returns -1, the start becomes -2 and setSpan
     * throws. The text must therefore contain both titles, each with a character on either side.
     */
    private SpannableString getClickableSpan(final Activity context,String str,final String privacyUrl, final String userAgreementUrl, final String permissionUrl) {
        int startIndex1 = str.indexOf("隐私政策");
        int endIndex1 = startIndex1 + "隐私政策".length();
        int startIndex2 = str.indexOf("用户协议");
        int endIndex2 = startIndex2 + "用户协议".length();
        SpannableString spannableString = new SpannableString(str);


        // spans also cover the surrounding 《 》 brackets
        UnderlineSpan underlineSpan1=new UnderlineSpan();
        spannableString.setSpan(underlineSpan1, startIndex1-1, endIndex1+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The privacy-policy link opens privacyUrl and the user-agreement link opens
                // userAgreementUrl; permissionUrl is never read in this method.
                showAgreementWebView(context,privacyUrl,"隐私政策");
            }
        };
        spannableString.setSpan(clickableSpan1, startIndex1-1, endIndex1+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);//选择兰色
        spannableString.setSpan(colorSpan, startIndex1-1, endIndex1+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan2=new UnderlineSpan();
        spannableString.setSpan(underlineSpan2, startIndex2-1, endIndex2+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementWebView(context,userAgreementUrl,"用户协议");
            }
        };
        spannableString.setSpan(clickableSpan2, startIndex2-1, endIndex2+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.BLUE);//选择兰色
        spannableString.setSpan(colorSpan2, startIndex2-1, endIndex2+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each call stacks a new panel on the content. The panel is 570 dp tall and offset 285 dp
     * above the middle of the screen. On a 1280 px screen at density 2 the top margin is 640 - 570
     * = 70 px; on shorter screens it becomes negative.
     */
    void showAgreementWebView(final Activity activity, String url, String title){
        DisplayMetrics outMetrics=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        final int screenHeightPixels = outMetrics.heightPixels;
        int webviewLayoutId = activity.getResources().getIdentifier("fun_useragreement_webview", "layout", activity.getPackageName());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout agreementLayout= (LinearLayout) activity.getLayoutInflater().inflate(webviewLayoutId, null);
        layoutParams.topMargin=screenHeightPixels/2-dp2px(activity,285);
        layoutParams.height=dp2px(activity,570);
        activity.addContentView(agreementLayout,layoutParams);

        TextView agreementText= (TextView) activity.findViewById(activity.getResources().getIdentifier("fun_webViewTitle_agreemnet", "id", activity.getPackageName()));
        agreementText.setText(title);
        // These ids are looked up across the whole content view, so the panel must already be
        // attached by the addContentView call above.
        final WebView webView= (WebView) activity.findViewById(activity.getResources().getIdentifier("fun_webview_agreemnet", "id", activity.getPackageName()));
        load(url,webView,activity);

        Button backBtn= (Button) activity.findViewById(activity.getResources().getIdentifier("btn_webview_agreement", "id", activity.getPackageName()));
        // The back button destroys the WebView before detaching the panel, so a panel that has
        // been closed cannot be shown again.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.removeAllViews();
                webView.destroy();
                agreementLayout.setVisibility(View.GONE);
                ViewGroup vp = (ViewGroup) agreementLayout.getParent();
                // 从父控件中移除当前控件
                vp.removeView(agreementLayout);
            }
        });
        Log.i(TAG, title+"详情");
    }

    @SuppressLint({"ResourceType", "SetJavaScriptEnabled"})
    void load(String url,WebView webView,Activity mActivity){
        // The progress bar is optional; both callbacks check it for null.
        final ProgressBar progressBar= (ProgressBar) mActivity.findViewById(mActivity.getResources().getIdentifier("fun_webviewProgressBar", "id", mActivity.getPackageName()));

        // Resetting this static flag makes the first page start of this load show the progress
        // bar.
        mIsFirstLoad = true;
        WebSettings settings=webView.getSettings();

        settings.setUseWideViewPort(true);
        // Wide viewport without overview mode, so pages are not zoomed out to fit the screen
        // width.
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Later page starts in the same load, such as redirects, do not show the bar
                // again, because the flag has already been cleared.
                if (progressBar != null && mIsFirstLoad) {
                    progressBar.setVisibility(View.VISIBLE);
                    mIsFirstLoad = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is hidden only when progress reaches exactly 100.
                if (newProgress == 100) {

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.loadUrl(url);
    }

    private void applyPermission(Activity activity) {
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 142
     * dp at density 2.75 gives 390.5 + 0.5 = 391 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * The inverse of dp2px with the same rounding: 391 px at density 2.75 gives 142.18 + 0.5,
     * which truncates to 142 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
