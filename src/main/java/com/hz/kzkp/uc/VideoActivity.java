/*
 * Loads a video ad as soon as it is constructed and shows it the moment it is ready. When the ad
 * closes it reports true to the MainActivity it was given, and on an error it reports false, both
 * through onSetResult. Every callback is logged and toasted under this class's tag.
 */
package com.hz.kzkp.uc;

import android.app.Activity;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

public class VideoActivity extends BaseActivity {

    private static final String TAG = "VideoActivity";

    /**
     * Kept only so onSetResult can reach MainActivity.onSetADResult.
     */
    private Activity _mainAcivity = null;

    /**
     * The video load starts at construction. mainActivity must be a MainActivity, because
     * onSetResult casts it.
     */
    public VideoActivity(Activity mainActivity) {
        _mainAcivity = mainActivity;
        // No container is passed, so the ad SDK presents the video itself.
        NGAVideoProperties properties = new NGAVideoProperties(mainActivity, Constants.APP_ID, Constants.videoPosId, null);
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    private void onSetResult(Boolean bool) {
        ((MainActivity)_mainAcivity).onSetADResult(bool);
    }

    /**
     * Initialized before the constructor body runs, so the listener is already set at setListener.
     */
    NGAVideoListener mAdListener = new NGAVideoListener() {
        @Override
        public void onShowAd() {
            ToastUtil.show(TAG, "onShowAd");
        }

        @Override
        public void onRequestAd() {
            ToastUtil.show(TAG, "onRequestAd");
        }

        // Shows the ad right away and never stores the controller, so nothing here can close the
        // ad or show it again.
        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            ToastUtil.show(TAG, "onReadyAd");
            ((NGAVideoController) controller).showAd();
        }

        @Override
        public void onCloseAd() {
            ToastUtil.show(TAG, "onCloseAd");
            // The listener has no separate completion callback, so every close is reported as a
            // success.
            onSetResult(true);
        }

        @Override
        public void onClickAd() {
            ToastUtil.show(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtil.show(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
            // MainActivity passes this result on to Unity, where AdTest reads it as
            // getVideoADResult false.
            onSetResult(false);
        }
    };
}
