/*
 * Asks for Android runtime permissions through a single shared instance. The first request
 * overload scans the app's declared permissions for entries in a fixed dangerous list, keeps the
 * ones not yet granted and asks for them. The second overload asks for a caller-supplied array
 * instead. Each real request queues its PmsCall and stores the activity. The host must forward the
 * system's answer to onRequestPermissionsResult, which takes one queued callback, splits granted
 * from rejected permissions and reports on the UI thread. Below API 23, or when there is nothing
 * to ask, the callback gets true with empty lists right away.
 */
package com.beldafen.superlib.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PmsHelper extends ActivityCompat {

    private static final String TAG = "PmsUtils";
    /**
     * Tags requests made here. onRequestPermissionsResult ignores any other code, so answers to
     * other requests pass it by.
     */
    private static final int PMS_CODE = 98979;
    /**
     * Created eagerly and returned by Instance, so every caller shares the queue and the stored
     * activity.
     */
    private static PmsHelper pmsHelper = new PmsHelper();
    public static PmsHelper Instance() {
        return pmsHelper;
    }

    /**
     * Activity of the latest request. It is used to ask again and to post results to the UI
     * thread, and clean resets it.
     */
    private Activity context;

    // 危险权限 List
    private static final String[] DANGEROUS_PMS = new String[]{
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR",
            "android.permission.CAMERA",
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.GET_ACCOUNTS",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.BODY_SENSORS"  };

    /**
     * Callbacks in request order. Each answer polls the oldest one, so answers and callbacks pair
     * first in, first out.
     */
    private Queue<PmsCall> pmsCalls = new ConcurrentLinkedQueue<>();
    private List<String> mustCheckPms;

    private void clean() {
        this.mustCheckPms = null;
        this.context = null;
    }

    /**
     * Wraps the array on each call and matches by equals. For example, "android.permission.CAMERA"
     * gives true and "android.permission.INTERNET" gives false.
     */
    private Boolean inDangerousList(String pms) {
        List<String> dangerous = Arrays.asList(DANGEROUS_PMS);
        return dangerous.contains(pms);
    }

    /**
     * 1. USES_PMS区扫描危险权限
     */
    public List<String> getDangerousPms(Activity context) {
        // Reads the app's own declared permissions and keeps the dangerous ones in declaration
        // order. If the package declares none, requestedPermissions is null, the loop throws, the
        // exception is logged, and the still-empty list is returned.
        PackageManager packageManager = context.getPackageManager();
        List<String> list = new ArrayList<>();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            Log.i(TAG, "==========permessions : " + Arrays.toString(packageInfo.requestedPermissions) );
            for (String permission : packageInfo.requestedPermissions) {
                if(inDangerousList(permission)) {
                    list.add(permission);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getDangerousPms error", ex);
        }

        return list;
    }

    /**
     * 2. 检查需要申请的权限
     */
    public List<String> check(Activity context) {
        // Below API 23 permissions are granted at install, and null here means nothing to ask;
        // request treats null like an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        List<String> dangerousList = getDangerousPms(context);
        Log.i(TAG, "dangerous: " + JSON.toJSONString(dangerousList));

        // Stays null when no dangerous permission is declared, and becomes an empty list when all
        // are granted. For example, with CAMERA and RECORD_AUDIO declared and only CAMERA granted,
        // the result is [RECORD_AUDIO].
        List<String> needCheck = null;
        if (dangerousList != null && !dangerousList.isEmpty()) {
            needCheck = new ArrayList<>();
            for (String permission : dangerousList) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    needCheck.add(permission);
                }
            }
            Log.i(TAG, "needCheck: " + JSON.toJSONString(needCheck));
        }

        return needCheck;
    }

    /**
     * 3. 申请权限
     */
    public synchronized void request(final Activity context, final PmsCall call) {
        final List<String> checkPms = this.check(context);
        if (checkPms != null && !checkPms.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The callback is queued before asking, so the answer handler can find it.
            pmsCalls.offer(call);
            this.mustCheckPms = checkPms;
            this.context = context;

            final String[] permissions = checkPms.toArray(new String[checkPms.size()]);
            // The user's answer reaches onRequestPermissionsResult, which polls the queued callback.
            context.requestPermissions(permissions, PMS_CODE);

            return;
        }

        // 不需要检查的权限
        call.result(
                true,
                Collections.EMPTY_LIST,
                Collections.EMPTY_LIST);
    }

    /**
     * 申请必须确认的权限（mustCheck），allChecks 未使用
     */
    public synchronized void request(Activity context, String[] allChecks, String[] mustCheck, PmsCall call) {
        // Success is reported immediately on the calling thread, not posted to the UI thread.
        if (mustCheck == null || mustCheck.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 不需要检查的权限
            call.result(
                    true,
                    Collections.EMPTY_LIST,
                    Collections.EMPTY_LIST);
            return;
        }

        pmsCalls.offer(call);
        this.mustCheckPms = Arrays.asList(mustCheck);
        this.context = context;

        // The grant state is not checked here, so permissions that are already granted are asked
        // for again and come back granted.
        context.requestPermissions(mustCheck, PMS_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        Log.i(TAG, "======requestCode====== " + requestCode);
        if (requestCode != PMS_CODE) {
            return;
        }

        final List<String> requestPms = new ArrayList<>();
        final List<String> rejectedPms = new ArrayList<>();

        // grantResults[i] belongs to permissions[i]. For example, [CAMERA, RECORD_AUDIO] with
        // [GRANTED, DENIED] gives granted [CAMERA] and rejected [RECORD_AUDIO]. An empty answer
        // leaves both lists empty and is reported as success.
        for (int i = 0; i < permissions.length; i ++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                requestPms.add(permissions[i]);
            } else {
                rejectedPms.add(permissions[i]);
            }
        }

        Log.i(TAG, "======== rejected: " + JSON.toJSONString(rejectedPms));
        // The oldest callback is taken off the queue here, whichever branch follows.
        final PmsCall pmsCall = pmsCalls.poll();
        if (pmsCall != null && context != null) {
            // If anything is rejected, the rejected set is requested again and the caller is told
            // of the failure with the granted and rejected lists.
            if (!rejectedPms.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The answer to this repeat request comes back here with the same code. It
                    // then polls the next queued callback, because this one has already been
                    // taken.
                    context.requestPermissions(rejectedPms.toArray(new String[rejectedPms.size()]), PMS_CODE);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread so the callback runs on the main thread; the
                            // same happens on the success path.
                            pmsCall.result(false, requestPms, rejectedPms);
                        }
                    });
                }
            } else {
                Log.i(TAG, "start call pms result...");
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pmsCall.result(true,
                                requestPms,
                                rejectedPms);
                    }
                });
            }
        }
        // Once no request waits for an answer, the activity is let go.
        if (pmsCalls.isEmpty()) {
            // Resets only the stored list and activity; the queue is already empty at this point.
            clean();
        }
    }
}
