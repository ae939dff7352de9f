/*
 * Shows a banner ad along the bottom of the activity it is given, working on that activity's
 * window rather than its own. The constructor adds an empty container to the activity's content
 * and asks the ad SDK to load a banner into it. When the SDK reports the ad ready, the listener
 * keeps the controller and shows the ad, and closeAd later closes it through that controller. Each
 * callback is logged and toasted through ToastUtil under this class's tag.
 */
package com.hz.kzkp.uc;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

public class BannerActivity extends BaseActivity {

    private static final String TAG = "BannerActivity";

    /**
     * Stays null until onReadyAd, so a closeAd call before the ad is ready does nothing.
     */
    private NGABannerController mController;

    /**
     * The banner load starts at construction, into a container at the bottom of mainActivity's
     * window.
     */
    public BannerActivity(Activity mainActivity) {
        FrameLayout container = new FrameLayout(mainActivity);
        // addContentView appends the container over the existing content, with WRAP_CONTENT height
        // pinned to the bottom by Gravity.BOTTOM. AdTest finds it as the content frame's last
        // child.
        mainActivity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        NGABannerProperties properties = new NGABannerProperties(mainActivity, Constants.APP_ID, Constants.bannerPosId, container);
        // mAdListener is a field initializer, so it is already set when the constructor body runs,
        // even though it is declared further down.
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    /**
     * 关闭横幅广告
     */
    public void closeAd() {
        if (mController != null) {
            mController.closeAd();
        }
    }

    NGABannerListener mAdListener = new NGABannerListener() {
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
            // The cast assumes a banner load always yields an NGABannerController.
            mController = (NGABannerController) controller;
            ToastUtil.show(TAG, "onReadyAd");
            mController.showAd();
        }

        @Override
        public void onCloseAd() {
            ToastUtil.show(TAG, "onCloseAd");
        }

        @Override
        public void onClickAd() {
            ToastUtil.show(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtil.show(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
        }
    };
}
