/*
 * render succeeds at once with width and height 0, where the CSJ SDK reports the rendered size;
 * the slide interval and dislike callback are ignored.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.Stubs;

/** Stand-in for the CSJ (Pangle) ad SDK, not ByteDance's code: see stub.Stubs. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final int color;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int ms) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        view = Stubs.view(context, color, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, 1);
            }
        });
        listener.onRenderSuccess(view, 0, 0);
        listener.onAdShow(view, 1);
    }

    public void destroy() {
        Stubs.remove(view);
    }
}
