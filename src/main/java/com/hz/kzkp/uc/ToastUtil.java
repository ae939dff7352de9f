/*
 * Logs a message and shows it as a short toast, posting to a main-looper handler so callers on any
 * thread can use it. init must set the context before show is first called.
 */
package com.hz.kzkp.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context;
    }

    public static void show(final String tag, final String message) {
        Log.i(tag, message);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
