/*
 * loadAd draws a local view and reports ready then shown at once; nothing refreshes, while vivo's
 * banner loads remotely and refreshes on its interval.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stub.Stubs;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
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
                view = Stubs.view(activity, Color.rgb(0x3f, 0x51, 0xb5), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                });
                listener.onAdReady(view);
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        Stubs.remove(view);
    }
}
