/*
 * Loads never reach a server: a posted runnable answers onError for a blank code id and otherwise
 * hands over a locally built ad, where the CSJ SDK fetches ads remotely.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

import stub.Stubs;

/**
 * Stand-in for the CSJ (Pangle) ad SDK, not ByteDance's code: see stub.Stubs. A blank code id answers
 * onError; any other loads the ad on the main looper.
 */
public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and onTimeout never fires, whereas the CSJ SDK calls it when the
     * splash load runs past the timeout.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(slot.getCodeId())) {
                    listener.onError(Stubs.BLANK_ID, Stubs.BLANK_MSG);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(slot.getCodeId())) {
                    listener.onError(Stubs.BLANK_ID, Stubs.BLANK_MSG);
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0xc2, 0x18, 0x5b));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x6a, 0x1b, 0x9a));
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(slot.getCodeId())) {
                    listener.onError(Stubs.BLANK_ID, Stubs.BLANK_MSG);
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, color)));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(slot.getCodeId())) {
                    listener.onError(Stubs.BLANK_ID, Stubs.BLANK_MSG);
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }
}
