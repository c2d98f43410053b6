/*
 * Process-wide holder for channel settings and the current activity, plus helpers for logging,
 * toasts, alert dialogs and statistics posts. The single instance is created on the first
 * getInstance call. Each activity calls setActivity when it is created. toast, alert, getPkg and
 * getGameName all use the activity set last, so setActivity must have run before them. clickReport
 * builds a JSON report and httpPost sends it on a new thread without waiting.
 */
package edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 渠道设置与公用工具：持有当前Activity，日志、提示、弹窗、统计上报
 */
public class AJProxy {
    private static final String TAG = "AJProxy";
    private static AJProxy instance;

    // 以下为占位值，发布时换成渠道后台给出的参数
    private String appId = "vivo-app-id";   // vivo 联运 appId
    private String appKey = "vivo-app-key"; // vivo 联运 appKey
    public static String csjId = "csj-app-id";            // 穿山甲 appId
    public static String csjSplashId = "csj-splash-code-id"; // 穿山甲开屏广告位
    public static String videoId = "vivo-video-position-id"; // vivo 激励视频广告位
    /**
     * SplashActivity reads isCsj to choose its launch path.
     */
    public static boolean isCsj = false;      // 走穿山甲广告
    public static boolean isCsjInited = false; // 穿山甲已初始化（Comm设置）
    public static String statsBase = "";      // 非空时替换统计地址的协议和主机，如 http://127.0.0.1:8080

    private Activity activity;

    public static AJProxy getInstance() {
        if (instance == null) {
            instance = new AJProxy();
        }
        return instance;
    }

    public void setActivity(Activity act) {
        activity = act;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPkg() {
        return activity.getPackageName();
    }

    public String getGameName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public static void logi(String msg) {
        Log.i(TAG, msg);
    }

    public static void loge(String msg) {
        // String.valueOf turns a null message into the text null before it is logged.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void toast(final String msg) {
        // Needs setActivity to have been called first; otherwise act is null here.
        final Activity act = getInstance().activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void alert(final String msg) {
        final Activity act = getInstance().activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(act).setMessage(msg).setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * 广告展示/点击统计
     */
    public static void clickReport(int a, int b, int c) {
        // The body carries a, b, c and pkgName. getPkg needs a current activity. The post runs in
        // the background, so this method returns before the request is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("a", a);
            json.put("b", b);
            json.put("c", c);
            json.put("pkgName", getInstance().getPkg());
            httpPost("https://stats.example/fcm/vivo/clickReport", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 子线程POST JSON
     */
    public static void httpPost(final String url, final String body) {
        // Each call starts its own thread, and nothing is returned to the caller. Failures are
        // only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    if (statsBase.length() > 0) {
                        u = new URL(statsBase + u.getFile());
                    }
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setRequestMethod("POST");
                    // The 5-second connect and read timeouts limit how long each thread can wait.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // Reading the response completes the exchange. HttpURLConnection throws here
                    // for 4xx and 5xx statuses, so those end in the catch and are logged as
                    // failed.
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    // Copies the response in chunks of up to 1024 bytes until read signals end of
                    // stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        answer.write(buf, 0, n);
                    }
                    in.close();
                    logi("httpPost " + u + " -> " + conn.getResponseCode() + " " + answer.toString("UTF-8"));
                } catch (Exception e) {
                    loge("httpPost " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
