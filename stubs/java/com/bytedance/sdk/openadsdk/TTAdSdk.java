package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.Stubs;

/** Stand-in for the CSJ (Pangle) ad SDK, not ByteDance's code: see stub.Stubs. A blank app id fails the init. */
public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(config.getAppId())) {
                    callback.fail(Stubs.BLANK_ID, Stubs.BLANK_MSG);
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
