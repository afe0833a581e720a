/*
 * init must run before show, which uses the context held in the static field for every toast.
 */
package com.dorritro.framework.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context given to init.
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
