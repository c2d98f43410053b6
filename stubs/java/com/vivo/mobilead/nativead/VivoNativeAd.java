/*
 * For a non-blank position id loadAd builds one response locally; vivo's SDK fetches it from its
 * servers.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

import stub.Stubs;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(params.getPositionId())) {
                    listener.onNoAD(new AdError(Stubs.BLANK_ID, Stubs.BLANK_MSG));
                } else {
                    listener.onADLoaded(Collections.singletonList(new NativeResponse(listener)));
                }
            }
        });
    }
}
