/*
 * The two views NativeAdView.create returns: the root added to the window and the ad container
 * inside it.
 */
package edu.fenvedor;

import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * NativeAdView 建好的原生广告视图
 */
public class NativeOut {
    public LinearLayout root;
    public VivoNativeAdContainer vivoNativeAdContainer;
}
