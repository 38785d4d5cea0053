/*
 * Looks up app resources by name at run time and shows a dialog when required permissions are
 * refused.
 */
package com.beldafen.superlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SuperLibTools {

    /**
     * 按名称取应用包内的字符串资源
     */
    public static String getResString(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so the name must exist in this package.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static int getDrawableId(Context context, String name) {
        // Returns 0 when no drawable has this name; callers must check for 0 before using the id.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 权限被拒绝的提示，点击按钮后回调 ok()
     */
    public static void showPmsRejectAlert(Activity activity, final UICall call) {
        // Not cancelable, so ok() is reached only by pressing the button.
        new AlertDialog.Builder(activity)
                .setMessage("游戏所需的权限被拒绝，无法继续运行。")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call.ok();
                    }
                })
                .show();
    }
}
