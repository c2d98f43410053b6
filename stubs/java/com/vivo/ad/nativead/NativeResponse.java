package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. The ad's picture is ad.png beside this file.
 * materialMode 2 is one big image; any other is an icon with title and description. Tests may set it.
 */
public class NativeResponse {
    public static int materialMode = 2;
    private final NativeAdListener listener;

    public NativeResponse(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getAdType() {
        return 1;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public List<String> getImgUrl() {
        return materialMode == 2 ? Collections.singletonList(getIconUrl()) : Collections.<String>emptyList();
    }

    public String getIconUrl() {
        return NativeResponse.class.getResource("ad.png").toString();
    }

    public String getTitle() {
        return "广告标题";
    }

    public String getDesc() {
        return "广告描述";
    }

    public String getAdMarkText() {
        return "广告";
    }

    public String getAdTag() {
        return "广告";
    }

    /** Reports the show and wires the click of the container and the button. */
    public void registerView(VivoNativeAdContainer container, View button) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NativeResponse.this);
            }
        };
        container.setOnClickListener(click);
        button.setOnClickListener(click);
        listener.onAdShow(this);
    }
}
