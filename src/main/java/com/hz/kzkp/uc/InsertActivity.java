/*
 * Loads and shows an interstitial ad through the NGA SDK for a host activity passed to the
 * constructor, then reports the outcome back to it. Construction requests an ad right away. The
 * SDK calls back on mAdListener, which stores the controller and shows the ad as soon as it is
 * ready. Closing the ad reports true to MainActivity.onSetADResult, and an error reports false.
 * The click handler runs the same load, show, close and destroy steps by hand from the layout's
 * buttons.
 */
package com.hz.kzkp.uc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

public class InsertActivity extends BaseActivity {

    private static final String TAG = "InsertActivity";

    private NGAInsertProperties mProperties;

    /**
     * Controller handed over by onReadyAd; null before that and after close or destroy, which
     * makes showAd and closeAd do nothing.
     */
    private NGAInsertController mController;

    private Activity _mainAcivity = null;

    /**
     * Created with new and a host activity; loadAd runs at once using the host as the ad's
     * activity.
     */
    public InsertActivity(Activity mainActivity) {
        _mainAcivity = mainActivity;

        loadAd(mainActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_control);
    }

    /**
     * 请求加载插屏广告
     */
    private void loadAd(Activity activity) {
        // 请填写top.speedin.co开发者后台创建广告位后得到的对应的广告位ID
        // 第四个参数为可选值，广告位与本地的映射名称，用于在创建控制器的时候区分不同的广告
        mProperties = new NGAInsertProperties(activity, Constants.APP_ID, Constants.insertPosId, null);
        // The listener must be set before loadAd so the SDK's callbacks reach this object.
        mProperties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);
    }

    /**
     * 销毁插屏广告
     */
    public void destroyAd(Activity activity) {
        if (mController != null) {
            // Cancels, then closes, then drops the reference so nothing can act on it until the
            // next onReadyAd.
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }

    /**
     * 展示广告
     */
    private void showAd(Activity activity) {
        if (mController != null) {
            mController.showAd();
        }
    }

    /**
     * 关闭插屏广告
     */
    public void closeAd() {
        if (mController != null) {
            // Unlike destroyAd, this keeps the controller reference.
            mController.cancelAd();
            mController.closeAd();
        }
    }

    public void onClick(View v) {
        // The IDs are named for banners, but each button drives this interstitial flow.
        if (v.getId() == R.id.btn_banner_create) {
            loadAd(this);
        } else if (v.getId() == R.id.btn_banner_destroy) {
            destroyAd(this);
        } else if (v.getId() == R.id.btn_banner_show) {
            showAd(this);
        } else if (v.getId() == R.id.btn_banner_close) {
            closeAd();
        }
    }

    /**
     * Precondition: the host given to the constructor must be a MainActivity, or the cast throws
     * ClassCastException.
     */
    private void onSetResult(Boolean bool) {
        ((MainActivity)_mainAcivity).onSetADResult(bool);
    }

    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onShowAd() {
            ToastUtil.show(TAG, "onShowAd");
        }

        @Override
        public void onRequestAd() {
            ToastUtil.show(TAG, "onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            mController = (NGAInsertController) controller;
            ToastUtil.show(TAG, "onReadyAd");
            // The ad is shown as soon as it is ready, with no separate show step.
            showAd(_mainAcivity);
        }

        @Override
        public void onCloseAd() {
            ToastUtil.show(TAG, "onCloseAd");
            // Clearing the controller first makes destroyAd's null check skip cancel and close,
            // since the ad has already closed.
            mController = null;
            destroyAd(_mainAcivity);

            onSetResult(true);
        }

        @Override
        public void onClickAd() {
            ToastUtil.show(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtil.show(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
            onSetResult(false);
        }
    };
}
