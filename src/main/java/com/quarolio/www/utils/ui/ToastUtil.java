/*
 * Shows long or short toasts, or a fixed network-error message at short duration. Each method
 * swallows any exception from creating or showing the toast, so callers never see one.
 */
package com.quarolio.www.utils.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class ToastUtil {

    public static void showLong(@NonNull Context context, String msg) {
        try{
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }catch(Exception e){}
    }

    public static void showShort(@NonNull Context context, String msg) {
        try{
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }catch(Exception e){}
    }

    public static void showNetworkErr(@NonNull Context context){
        try{
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }catch(Exception e){}
    }
}
