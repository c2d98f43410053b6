/*
 * loadAd only checks the position id and builds nothing; showAd replaces the icon with a local 64
 * dp square on the decor view, where vivo's SDK shows a fetched icon ad.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stub.Stubs;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. */
public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View view;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (Stubs.blank(params.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(Stubs.BLANK_ID, Stubs.BLANK_MSG));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        showAd(activity, 0, 0);
    }

    /** x, y: pixels from the window's top left */
    public void showAd(Activity activity, int x, int y) {
        Stubs.remove(view);
        view = Stubs.view(activity, Color.rgb(0xef, 0x6c, 0x00), new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = x;
        lp.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
        listener.onAdShow();
    }

    public void destroy() {
        Stubs.remove(view);
    }
}
