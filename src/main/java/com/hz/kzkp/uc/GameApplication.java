/*
 * Process-wide setup that registers the payment SDK environment and initialises ToastUtil before
 * any activity starts.
 */
package com.hz.kzkp.uc;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKCore.registerEnvironment(this);
        ToastUtil.init(this);
    }
}
