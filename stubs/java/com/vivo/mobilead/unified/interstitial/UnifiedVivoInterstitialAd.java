/*
 * Loads answer at once, and showAd or showVideoAd report show then close with no user action,
 * where vivo's SDK displays an ad the user closes.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import stub.Stubs;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. A shown ad plays out at once. */
public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    private void load(final boolean video) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(params.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(Stubs.BLANK_ID, Stubs.BLANK_MSG));
                    return;
                }
                listener.onAdReady();
                if (video) mediaListener.onVideoCached();
            }
        });
    }

    public void showAd() {
        listener.onAdShow();
        listener.onAdClose();
    }

    public void showVideoAd(Activity activity) {
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onAdClose();
    }
}
