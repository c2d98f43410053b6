/*
 * A non-blank position id yields a container holding one local view, reported ready and shown
 * together; vivo's SDK fetches and renders a real ad.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stub.Stubs;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(params.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(Stubs.BLANK_ID, Stubs.BLANK_MSG));
                    return;
                }
                final VivoNativeExpressView adView = new VivoNativeExpressView(activity);
                adView.addView(Stubs.view(activity, Color.rgb(0x00, 0x79, 0x6b), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick(adView);
                    }
                }));
                listener.onAdReady(adView);
                listener.onAdShow(adView);
            }
        });
    }
}
