/*
 * Builds the view tree once, in the constructor. It is a FrameLayout holding the splash image
 * first and the ad container second, both filling it, so the container draws on top of the image.
 */
package com.hz.kzkp.uc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The splash screen's view: the game's static splash image, and over it the container that the
 * splash ad shows in.
 */
public class SplashAdTemplate {

    private final FrameLayout mView;

    private final FrameLayout mAdContainer;

    public SplashAdTemplate(Context context) {
        mView = new FrameLayout(context);
        ImageView splashHolder = new ImageView(context);
        // The id lets the splash screen and AdTest find the image. AdTest reads the ad container
        // as child 1 of the image's parent, so the order of the two addView calls matters.
        splashHolder.setId(R.id.game_splash_holder);
        splashHolder.setImageResource(R.drawable.unity_static_splash);
        splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mView.addView(splashHolder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Left empty here; it holds the ad only once the ad SDK fills it.
        mAdContainer = new FrameLayout(context);
        mView.addView(mAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getView() {
        return mView;
    }

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }
}
