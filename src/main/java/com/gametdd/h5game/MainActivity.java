/*
 * Hosts the game page in a WebView and passes calls both ways between the page and Comm. onCreate
 * registers the activity with AJProxy, exposes a Bridge object to page script as window.Comm,
 * loads the bundled index.html and then initialises Comm. Each Bridge method hands its arguments
 * unchanged to the Comm static method of the same name. Results come back through callJs, which
 * calls the page's global onNativeMessage on the UI thread. The back key and onDestroy are also
 * routed to Comm.
 */
package com.gametdd.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import edu.AJProxy;
import edu.fenvedor.Comm;

/**
 * 游戏页：WebView 载入 H5 游戏，页面通过 window.Comm 调用渠道功能，渠道结果经 onNativeMessage(msg) 回给页面
 */
public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that AJProxy's toast, alert and package lookups use this activity. It
        // replaces the activity set earlier, such as SplashActivity.
        AJProxy.getInstance().setActivity(this);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl so that the name Comm already exists when the
        // page's scripts run.
        webView.addJavascriptInterface(new Bridge(), "Comm");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        // Runs after webView is assigned, so a message that Comm sends back through callJs finds
        // the WebView ready.
        Comm.init(this);
    }

    /**
     * 把消息交给页面的 onNativeMessage
     */
    public void callJs(final String msg) {
        AJProxy.logi("callJs:" + msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote escapes quotes, backslashes and control characters and wraps
                // the text in double quotes, so any message becomes one JavaScript string literal.
                // For example, videoReady becomes onNativeMessage("videoReady"). The call is
                // posted to the UI thread because evaluateJavascript must run there, while callers
                // may be on other threads.
                webView.evaluateJavascript("onNativeMessage(" + JSONObject.quote(msg) + ")", null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Comm.exit();
            // Returning true skips the default back handling, which would finish the activity, and
            // leaves the decision to Comm.exit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Comm.onDestroy(this);
        super.onDestroy();
    }

    /**
     * 页面可调用的方法，与 Comm 同名同参
     */
    public static class Bridge {
        @JavascriptInterface
        public void pay(String feeCode, int price, String productName) {
            Comm.pay(feeCode, price, productName);
        }

        @JavascriptInterface
        public String getSp(String key) {
            return Comm.getSp(key);
        }

        @JavascriptInterface
        public void clearUncheckedPay() {
            Comm.clearUncheckedPay();
        }

        @JavascriptInterface
        public void exit() {
            Comm.exit();
        }

        @JavascriptInterface
        public void showBanner(String id, int refreshSec, int bannerWidth, int gravity, String margins) {
            Comm.showBanner(id, refreshSec, bannerWidth, gravity, margins);
        }

        @JavascriptInterface
        public void closeBanner() {
            Comm.closeBanner();
        }

        @JavascriptInterface
        public void showInter(String id, String interType) {
            Comm.showInter(id, interType);
        }

        @JavascriptInterface
        public void showVideo(String videoId) {
            Comm.showVideo(videoId);
        }

        @JavascriptInterface
        public void loadVideo(String videoId) {
            Comm.loadVideo(videoId);
        }

        @JavascriptInterface
        public void showExpress(String id, int width, int height, int gravity, String margins) {
            Comm.showExpress(id, width, height, gravity, margins);
        }

        @JavascriptInterface
        public void closeExpress() {
            Comm.closeExpress();
        }

        @JavascriptInterface
        public void showIcon(String icon_id, int x, int y) {
            Comm.showIcon(icon_id, x, y);
        }

        @JavascriptInterface
        public void closeIcon() {
            Comm.closeIcon();
        }

        @JavascriptInterface
        public void loadNative(String nativeId) {
            Comm.loadNative(nativeId);
        }

        @JavascriptInterface
        public void showNative(String nativeId, int x, int y, int width, int height, int round, String corner) {
            Comm.showNative(nativeId, x, y, width, height, round, corner);
        }

        @JavascriptInterface
        public void closeNativeAd() {
            Comm.closeNativeAd();
        }

        @JavascriptInterface
        public void showInterCsj(String codeId) {
            Comm.showInterCsj(codeId);
        }

        @JavascriptInterface
        public void showBannerCsj(String id) {
            Comm.showBannerCsj(id);
        }

        @JavascriptInterface
        public void closeBannerCsj() {
            Comm.closeBannerCsj();
        }

        @JavascriptInterface
        public void showExpressCsj(String id) {
            Comm.showExpressCsj(id);
        }

        @JavascriptInterface
        public void closeExpressCsj() {
            Comm.closeExpressCsj();
        }

        @JavascriptInterface
        public void showVideoCsj(String videoId) {
            Comm.showVideoCsj(videoId);
        }

        @JavascriptInterface
        public void loadVideoCsj(String videoId, boolean isPlay) {
            Comm.loadVideoCsj(videoId, isPlay);
        }
    }
}
