/*
 * Bridges the game's MainActivity to two SDK families: VivoUnionSDK for login, real-name age
 * checks, payments and missed-order recovery, and the vivo unified ad classes plus TTAdSdk for
 * banners, float icons, interstitials, native and express views, splash screens and reward videos.
 * init must run first, because it stores the activity and opens the order SharedPreferences that
 * login, payment and every ad method dereference. init then calls login, whose success callback
 * sets isLogin and, when AJProxy.isCsj is false, preloads the vivo reward video. The vivo ad entry
 * points return early until isLogin is true and post their view work to the UI thread, attaching
 * ad views straight onto the window's decor view. One container per ad kind is kept in static
 * fields so that a later call or close can find and remove it. Outcomes go back to the web game as
 * event strings through mainActivity.callJs, such as loginOK, videoReward,<id> or
 * paySuccess,<feeCode>.
 */
package edu.fenvedor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gametdd.h5game.MainActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import edu.AJProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Comm {
    /**
     * Set to true only in onVivoAccountLogin and reset on logout or login cancel. While it is
     * true, login() does nothing and alertLogin() shows no dialog. While it is false, every vivo
     * ad entry point logs and returns.
     */
    public static boolean isLogin = false;
    /**
     * Guards alertLogin against stacking a second dialog. Both dialog buttons clear it again.
     */
    private static boolean isAlertLoginShow = false;
    /**
     * Opened by init under the name vivo_pay_order. It holds the fields of the last order that has
     * not been settled. It stays null until init runs, which is why getSp and clearUncheckedPay
     * check it.
     */
    public  static SharedPreferences sp;
    private static long bannerSleepTime = 1000;
    private static long bannerShowTime;
    /**
     * Filled in by the login callback. It is then passed as extUid on every order and used for the
     * missed-order query.
     */
    private static String openid="";//openId
    private static UnifiedVivoFloatIconAd iconAd;
    /**
     * Position handed to the float icon's showAd. A negative icon_x makes onAdReady use the SDK's
     * own placement and ignore both values.
     */
    private static int icon_x=0;
    private static int icon_y=0;
    /**
     * Full-screen overlay holding the rendered TTAdSdk banner. It is null whenever no banner
     * overlay is attached.
     */
    private static FrameLayout bannerContainer;
    /**
     * Shared by the vivo express ad (showExpress/closeNativeExpress) and the TTAdSdk express ad
     * (showExpressCsj/closeExpressCsj). While it is non-null, showExpress refuses to load another
     * one.
     */
    private static FrameLayout expressContainer;
    /**
     * The vivo express view currently on screen. closeNativeExpress destroys it and clears the
     * field.
     */
    private static VivoNativeExpressView expressView;
    public  final static String PRIVATECHECK = "vivo_private_check";
    private static MainActivity mainActivity;
    /**
     * Keys for the pending order. This key and the price and feeCode keys are written when a
     * payment starts. SP_TRANSNO is written when the result callback arrives. clearUncheckedPay
     * blanks all four.
     */
    private static final String SP_CP_ORDERNO = "sp_cpOrderNumber";
    private static final String SP_TRANSNO = "sp_vivoTransNo";
    private static final String SP_PRICE = "sp_price";
    private static final String SP_FEECODE = "sp_feeCode";

    private static UnifiedVivoInterstitialAd mInterstitialAd;
    private static UnifiedVivoRewardVideoAd mRewardVideoAd;



    private static UnifiedVivoNativeExpressAd nativeExpressAd;
    private static UnifiedVivoBannerAd mBannerAd;
    private static FrameLayout mBannerContainer;
    // 信息流广告
    private static NativeResponse mNativeAdData;
    private static VivoNativeAd mNativeAd;
    /**
     * Root views that showNative added to the window. closeNativeAd detaches each root and empties
     * the list.
     */
    private static ArrayList<LinearLayout> adInsertViewList = new ArrayList<>();
    private static int nativeKid=0;
    /**
     * Created on the UI thread by showNative so that the image-download thread can hand its
     * decoded bitmap back to the UI thread for view building.
     */
    private static Handler nativeHandler;
    /**
     * True only between the reward ad's onAdReady and the next show, close, failure or reload.
     * showVideo plays the ad only while this flag is set.
     */
    private static boolean isVideoLoad = false;
    /**
     * When non-null, this bitmap is used as the native ad mark instead of logoStr.
     */
    private static Bitmap logoBmp=null;
    /**
     * Text of the native ad mark. The download thread replaces it with the response's mark text or
     * tag, appending 广告 when the text lacks it.
     */
    private static String logoStr="广告";
    private static boolean isNativeBannerShow = false;

    /**
     * Set as soon as a delayed reload is scheduled, so that repeated showVideo calls do not queue
     * more reloads while one is pending.
     */
    private static boolean isVideoLoading = false; // 视频加载中
    /**
     * Cleared by showVideo and set by onRewardVerify or onVideoCompletion. onAdClose reads it to
     * decide whether to report videoClose.
     */
    private static boolean isVideoComplete = false; // 视频看完

    /**
     * Returns "" both before init has opened the preferences and when the key is absent, so
     * callers cannot tell those cases apart.
     */
    public static String getSp(String key){
        if(sp==null) return "";

        return sp.getString(key,"");
    }

    /**
     * The two-argument form uses the stored mainActivity, so it needs init to have run.
     * Resources.getIdentifier returns 0 when no resource of that name and type exists in the
     * package that AJProxy reports.
     */
    public final static int getResId(String name,String type) {
        return getResId(name,type,mainActivity);
    }
    public final static int getResId(String name,String type,Activity act) {
        return act.getResources().getIdentifier(name, type, AJProxy.getInstance().getPkg());
    }

    /**
     * 初始化
     */
    public final static void init(MainActivity activity) {
        // Stored before anything else, because login(), the dialogs and every callback below reach
        // the activity through this field.
        mainActivity = activity;
        // Opened before the missed-order handler and login are registered, so payment callbacks
        // always find the preferences in place.
        sp = activity.getSharedPreferences("vivo_pay_order", Context.MODE_PRIVATE);

        // 补单
        VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {

            /**
             * 漏单回调，把漏单的流水号上报给sdk
             */
            @Override
            public void process(List list) {
                AJProxy.logi("====> 补单查询: ");
                // Collects the transaction number of each order that the SDK hands back, then
                // reports the whole batch complete with the flag true. The payment callbacks below
                // report single orders with false. A null or empty list reports nothing.
                if (list != null && !list.isEmpty()) {

                    List transNoList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        transNoList.add(((OrderResultInfo) list.get(i)).getTransNo());
                    }

                    //上报漏单处理结果给VIVO
                    VivoUnionSDK.reportOrderComplete(transNoList, true);
                }
            }

        });

        // 登录
        login();
    }

    /**
     * Initialises TTAdSdk with the application context and the id and game name taken from
     * AJProxy. On success it sets AJProxy.isCsjInited before running sucCall. On failure it logs
     * the code and message and runs failCall. Each callback runs one of the two runnables.
     */
    public static void initCSJ(final Activity activity,final Runnable sucCall,final Runnable failCall){
        AJProxy.logi("initCSJ");
        TTAdSdk.init(activity.getApplication(),
                new TTAdConfig.Builder()
                        .appId(AJProxy.csjId)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(AJProxy.getInstance().getGameName())
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false)
                        .directDownloadNetworkType(4) //允许直接下载的网络状态
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        AJProxy.logi("initCSJ成功");
                        AJProxy.isCsjInited=true;
                        sucCall.run();
                    }

                    @Override
                    public void fail(int i, String s) {
                        AJProxy.logi("initCSJ失败"+i+","+s);
                        failCall.run();
                    }
                });
    }
    /**
     * 清除未校验的支付记录
     */
    public static void clearUncheckedPay() {

        // Writes empty strings rather than removing the keys, so getSp returns "" for them either
        // way. commit writes synchronously. Before init this does nothing.
        if(sp!=null) sp.edit().putString(SP_CP_ORDERNO, "").putString(SP_TRANSNO, "")
                .putString(SP_PRICE, "").putString(SP_FEECODE, "").commit();
    }
    /**
     * Shows a dialog whose only button finishes the activity and ends the process with
     * System.exit(0). The real-name and age checks in login use it.
     */
    public static void exitWithAlert(){
        new AlertDialog.Builder(mainActivity)
                .setMessage("对不起，您未实名认证或账号为未成年人在非游戏时间段，无法继续游戏。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mainActivity.finish();
                        System.exit(0);
                    }
                }).show();
    }

    // 星期一为1，星期日为7
    static int getDayOfWeek(Calendar cal) {
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting one gives Monday 1
        // through Saturday 6 and Sunday 0, and the zero is mapped to 7. For example, Sunday gives
        // 1 − 1 = 0 and returns 7, while Friday gives 6 − 1 = 5.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w <= 0) {
            return 7;
        }
        return w;
    }
    /**
     * Does nothing once logged in. Otherwise, on the UI thread, it registers the account callback
     * before calling VivoUnionSDK.login, so the login result reaches this listener. Each call
     * registers a fresh callback.
     */
    public static void login(){
        AJProxy.logi("====> VivoUnionSDK.login, isLogin:"+isLogin);
        if(isLogin) return;

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
                    @Override
                    public void onVivoAccountLogin(String userName, String openId, String authToken) {

                        AJProxy.logi("===> onVivoAccountLogin login ok:"+ userName + "," + openId);

                        // Stored before the real-name request and the missed-order query that
                        // follow, since both depend on the logged-in account.
                        openid = openId;
                        isLogin = true;
                        mainActivity.callJs("loginOK");

                        //防沉迷实名,走客户端实名信息锁死逻辑
                        VivoUnionSDK.getRealNameInfo(mainActivity, new VivoRealNameInfoCallback() {

                            @Override
                            public void onGetRealNameInfoFailed() {
                                // A failed real-name lookup is treated the same as an account
                                // without real-name verification, and the player is forced out.
                                exitWithAlert();
                            }

                            @Override
                            public void onGetRealNameInfoSucc(boolean isRealname, int age) {
                                AJProxy.logi("====> 防沉迷实名 onGetRealNameInfoSucc,isRealName:"+isRealname+",age:"+age);
                                // Unverified accounts exit. A minor may stay only on days 5, 6 or
                                // 7 (Friday to Sunday) while the hour of day is 20. For example,
                                // Saturday at 20:30 returns early, while Saturday at 21:05 or
                                // Tuesday at 20:10 reaches exitWithAlert. Players aged 18 or over
                                // skip the time rule and trigger sendChannelInfo; minors who are
                                // allowed to play never send it.
                                if(!isRealname){
                                    exitWithAlert();
                                }else{
                                    if(age<18){
                                        Calendar calendar = Calendar.getInstance();
                                        int week = getDayOfWeek(calendar);
                                        if(week==7 || week==5 || week==6){
                                            if(calendar.get(Calendar.HOUR_OF_DAY)==20){
                                                AJProxy.logi("===> 未成年可以游戏");
                                                return;
                                            }
                                        }
                                        exitWithAlert();
                                    }else{
                                        sendChannelInfo();
                                    }
                                }
                            }
                        });

                        // 走补单查询
                        AJProxy.logi("====> 走补单查询 openid:"+ openid);
                        // Issued right after the real-name request rather than inside its
                        // callback, so the missed-order query does not depend on how the age check
                        // turns out.
                        VivoUnionSDK.queryMissOrderResult(openid);

                        // For the vivo video path, preloading here lets a later showVideo find
                        // isVideoLoad already true instead of answering videoNotLoad.
                        if(!AJProxy.isCsj){
                            initVideo(AJProxy.videoId);
                        }
                    }
                    @Override
                    public void onVivoAccountLogout(int logoutType) {
                        AJProxy.logi("===> onVivoAccountLogout:"+logoutType);
                        // Clearing the flag locks the vivo ad methods again. alertLogin then
                        // blocks play until the user logs in again or quits.
                        isLogin = false;
                        mainActivity.callJs("loginFail");
                        alertLogin();
                    }

                    @Override
                    public void onVivoAccountLoginCancel() {
                        AJProxy.logi("====> onVivoAccountLoginCancel openid:"+ openid);

                        // 走补单查询
                        VivoUnionSDK.queryMissOrderResult(null);

                        isLogin = false;
                        mainActivity.callJs("loginFail");
                        alertLogin();
                    }
                });
                VivoUnionSDK.login(mainActivity);
            }
        });
    }

    /**
     * Reads the channel string and, when it is non-empty, posts it through AJProxy.httpPost as
     * JSON with the fields s and pkgName. A null or empty string sends nothing. A JSONException is
     * only printed.
     */
    static void sendChannelInfo(){
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String s) {
                AJProxy.logi("getChannelInfo:"+s);

                if(s!=null && s.length()>0){
                    JSONObject json = new JSONObject();
                    try {
                        json.put("s",s);
                        json.put("pkgName", AJProxy.getInstance().getPkg());
                        AJProxy.httpPost("https://stats.example/fcm/vivo/channelInfo", json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by touching outside it, and its key listener consumes the
     * first Back press. That leaves the two buttons as the only ways out: retry login or quit the
     * process.
     */
    public static void alertLogin(){
        if(isLogin ||isAlertLoginShow)return;

        isAlertLoginShow =true;
        new AlertDialog.Builder(mainActivity)
                .setMessage("您需要登录才能继续游戏")
                .setTitle("游戏登录")
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener(){
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        // Only the initial Back event (repeat count 0) is consumed. Held-key
                        // repeats fall through, but the dialog is non-cancelable in either case.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // login() only queues work on the UI thread, so the flag is cleared right
                        // away. A later logout or cancel callback can then open the prompt again.
                        login();
                        isAlertLoginShow =false;
                    }
                }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAlertLoginShow =false;
                mainActivity.finish();
                System.exit(0);
            }
        })
                .show();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim() strips the trailing NUL padding, because
     * it removes every character at or below U+0020. Any failure, including a missing file or an
     * empty read that leaves the line null, is logged and yields null.
     */
    private static String getProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            AJProxy.loge(e.getMessage());
            return null;
        }
    }
    /**
     * True only when the current process name equals the package name, which holds for the default
     * process and not for processes whose name carries a suffix. A null or empty name gives false.
     */
    public final static boolean isMain(Context context) {
        String processName = getProcessName();
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }
    /**
     * Destroys the float icon and the vivo express view when present. Banner, native and TTAdSdk
     * ads are not touched here.
     */
    public final static void onDestroy(Activity act) {
        if(iconAd!=null) iconAd.destroy();
        if(expressView!=null) expressView.destroy();

    }


    /**
     * 退出游戏
     */
    public final static void exit() {
        // Guards against being called before init has stored the activity.
        if(mainActivity==null){
            AJProxy.loge("[exit]unityInit not finished.");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Confirming finishes the activity and kills the process. Cancelling does nothing,
                // so the game keeps running.
                VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        mainActivity.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onExitCancel() {

                    }
                });
            }

        });
    }


    /**
     * dp转像素
     * @param dpValue Dp
     * @return Int
     */
    public static int dpToPx(int dpValue) {
        // Needs init to have stored mainActivity. Math.round of a float gives the nearest int; for
        // example, 50 dp at density 2.75 is 137.5 px, which rounds to 138.
        return Math.round(dpValue * mainActivity.getResources().getDisplayMetrics().density);
    }

    /**
     * 支付
     */
    private final static void vivoPay(final String feeCode, final int price,final String productName,final int channel){

        // The signature is computed over this map, so the builder below reads appId,
        // cpOrderNumber, extInfo and notifyUrl back from it to keep signed and sent values
        // identical. For example, feeCode gold10 at price 600 gives the order number
        // gold10_<current millis> and the extInfo ext_600_gold10.
        Map<String, String> transMap = new HashMap<String, String>();
        transMap.put("appId", String.valueOf(AJProxy.getInstance().getAppId()));
        transMap.put("cpOrderNumber", feeCode+"_"+System.currentTimeMillis());
        transMap.put("notifyUrl", "https://pay.example/kdivs/vivoSync/sync"); // 通知地址
        transMap.put("orderAmount", String.valueOf(price));
        transMap.put("productName", productName);//商品名
        transMap.put("productDesc", productName);//商品描述
        transMap.put("extInfo", "ext_"+price+"_"+feeCode);//透传字段
        // 计算签名
        String signature = VivoSignUtils.getVivoSign(transMap, AJProxy.getInstance().getAppKey());

        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(transMap.get("appId"))
                .setCpOrderNo(transMap.get("cpOrderNumber"))
                .setExtInfo(transMap.get("extInfo"))
                .setNotifyUrl(transMap.get("notifyUrl"))
                .setOrderAmount(String.valueOf(price))
                .setProductDesc(productName)
                .setProductName(productName)
                .setVivoSignature(signature)
                .setExtUid(openid)
                .build();

        // The order is persisted before the payment UI opens, so its number, price and fee code
        // survive if the process dies before the result arrives.
        sp.edit().putString(SP_CP_ORDERNO, vivoPayInfo.getCpOrderNo()).putString(SP_PRICE, vivoPayInfo.getOrderAmount())
                .putString(SP_FEECODE, feeCode).commit();

        VivoPayCallback callback = new VivoPayCallback() {

            /**
             * 支付结果回调：0 成功，-1 取消，-100 未知状态，其他为失败
             *
             * @param resultCode 支付结果
             */
            @Override
            public void onVivoPayResult(int resultCode,OrderResultInfo orderResultInfo) {
                // The transaction number is stored for every result code, before any branch
                // decides whether to clear the pending order.
                AJProxy.logi("====> onVivoPayResult:"+resultCode +", "+ orderResultInfo.getTransNo());
                sp.edit().putString(SP_TRANSNO, orderResultInfo.getTransNo()).commit();

                mainActivity.callJs("paySuccess,"+feeCode);
                if (resultCode == 0) {

                    // sp 清除补单标记
                    clearUncheckedPay();

                    // Success with an empty transaction number has already cleared the pending
                    // order. It stops here, without reporting completion and without the success
                    // alert.
                    if (TextUtils.isEmpty(orderResultInfo.getTransNo())) {
                        return;
                    }

                    List transNoList = new ArrayList();
                    transNoList.add(orderResultInfo.getTransNo());
                    VivoUnionSDK.reportOrderComplete(transNoList, false);
                    AJProxy.alert("支付成功!");
                } else if (resultCode == -1) {
                    // Cancel (-1) and generic failure both blank the pending order. The
                    // unknown-status branch (-100) is the only one that leaves it stored.
                    Toast.makeText(mainActivity, "取消支付", Toast.LENGTH_SHORT).show();

                    // sp 清除补单标记
                    clearUncheckedPay();

                } else if (resultCode == -100) {
                    Toast.makeText(mainActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                } else {
                    AJProxy.alert("支付失败!");

                    // sp 清除补单标记
                    clearUncheckedPay();

                }

                }
            };

        // The caller's channel is shifted by one before it is passed to payNowV2; for example,
        // channel 0 is sent as 1.
        VivoUnionSDK.payNowV2(mainActivity, vivoPayInfo, callback,(channel+1));
    }

    //窗口支付
    private final static void vivoPayWindow(final String feeCode, final int price,final String productName){

        // Same order construction as vivoPay, except that no notifyUrl is put in the map or the
        // builder, so the signature covers one field fewer. The result handling differs only in
        // that paySuccess is sent to the game for code 0 alone.
        Map<String, String> transMap = new HashMap<String, String>();
        transMap.put("appId", String.valueOf(AJProxy.getInstance().getAppId()));
        transMap.put("cpOrderNumber", feeCode+"_"+System.currentTimeMillis());
        transMap.put("orderAmount", String.valueOf(price));
        transMap.put("productName", productName);//商品名
        transMap.put("productDesc", productName);//商品描述
        transMap.put("extInfo", "ext_"+price+"_"+feeCode);//透传字段
        // 计算签名
        String signature = VivoSignUtils.getVivoSign(transMap, AJProxy.getInstance().getAppKey());

        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(transMap.get("appId"))
                .setCpOrderNo(transMap.get("cpOrderNumber"))
                .setExtInfo(transMap.get("extInfo"))
                .setOrderAmount(String.valueOf(price))
                .setProductDesc(productName)
                .setProductName(productName)
                .setVivoSignature(signature)
                .setExtUid(openid)
                .build();

        sp.edit().putString(SP_CP_ORDERNO, vivoPayInfo.getCpOrderNo()).putString(SP_PRICE, vivoPayInfo.getOrderAmount())
                .putString(SP_FEECODE, feeCode).commit();

        VivoPayCallback callback = new VivoPayCallback() {

            @Override
            public void onVivoPayResult(int resultCode,OrderResultInfo orderResultInfo) {
                AJProxy.logi("====> onVivoPayResult:"+resultCode +", "+ orderResultInfo.getTransNo());
                // Stored for every result, as in vivoPay. Codes 0, -1 and any other code except
                // -100 then blank all four order keys through clearUncheckedPay.
                sp.edit().putString(SP_TRANSNO, orderResultInfo.getTransNo()).commit();

                if (resultCode == 0) {
                    mainActivity.callJs("paySuccess,"+feeCode);

                    // sp 清除补单标记
                    clearUncheckedPay();

                    if (TextUtils.isEmpty(orderResultInfo.getTransNo())) {
                        return;
                    }

                    List transNoList = new ArrayList();
                    transNoList.add(orderResultInfo.getTransNo());
                    VivoUnionSDK.reportOrderComplete(transNoList, false);
                    AJProxy.alert("支付成功!");
                } else if (resultCode == -1) {
                    Toast.makeText(mainActivity, "取消支付", Toast.LENGTH_SHORT).show();

                    // sp 清除补单标记
                    clearUncheckedPay();

                } else if (resultCode == -100) {
                    Toast.makeText(mainActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                } else {
                    AJProxy.alert("支付失败!");

                    // sp 清除补单标记
                    clearUncheckedPay();

                }

            }
        };

        // Starts the windowed payment with the signed order and the callback above.
        VivoUnionSDK.payV2(mainActivity, vivoPayInfo, callback);
    }

    /**
     * Public payment entry point. It always uses the windowed flow on the UI thread, and it needs
     * init to have set mainActivity and sp.
     */
    public final static void pay(final String feeCode, final int price,final String productName){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vivoPayWindow(feeCode,price,productName);
                }
            });
    }


    /**
     * 获取屏幕dp宽，单位dp
     * @param context Context
     * @return Int
     */
    public static  int getScreenWidthDp(Context context) {
        // A non-positive density falls back to 1 so the division cannot yield infinity. For
        // example, 1080 px at density 2.75 gives 392.7, which rounds to 393 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        if(scale <= 0){
            scale = 1f;
        }
        return Math.round(context.getResources().getDisplayMetrics().widthPixels/scale);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 and truncating rounds positive values to the nearest int; for example, 100 px
        // at density 2.75 gives 36.36 + 0.5 = 36.86, which becomes 36 dp. A non-positive density
        // returns the pixel value rounded the same way.
        final float scale = context.getResources().getDisplayMetrics().density;
        if(scale <= 0){
            return (int) (pxValue / 1f + 0.5f);
        }
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float pxValue) {
        // The argument is treated as dp despite its name. For example, 45 at density 2.75 gives
        // 123.75 + 0.5 = 124.25, which becomes 124 px. There is no density guard here.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue  * scale + 0.5f);
    }
    /* 获取屏幕宽度 */
    public static int getScreenWidthInPx(Context context) {
        // Reads the metrics through the application context, so the width is the one the app's
        // resources report.
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    /**
     *获取屏幕高度
     */
    public static int getScreenHeightInPx(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    public static float getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. When the identifier is 0
        // (not found), the height stays 0.
        int identifier = context.getApplicationContext().getResources().getIdentifier("status_bar_height","dimen",  "android");
        float statusBarHeight = 0;
        if (identifier > 0) {
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(identifier);
        }
        return statusBarHeight;
    }
    public static int getScreenHeight(Context context) {
        // Adds the status bar height to the reported display height; for example, 2200 px plus an
        // 80 px status bar gives 2280. showCsjSplash uses this total as the splash height.
        int height = getScreenHeightInPx(context);
        return (int) (height + getStatusBarHeight(context));
    }

    /**
     * Full-screen layer on the decor view that hosts the splash view. It is replaced on each
     * showCsjSplash call.
     */
    static ViewGroup splashContainer;
    /**
     * The screen sizes are measured on the calling thread. The container is rebuilt and the ad is
     * loaded on the UI thread. nextRun is how the caller learns to continue: it runs on load
     * error, timeout, skip, countdown end, or when the splash view cannot be attached.
     */
    public static void showCsjSplash(final Activity activity,final Runnable nextRun){

        AJProxy.logi("ssj showSplash:"+AJProxy.csjSplashId);
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        int screenWidthDp = getScreenWidthDp(activity);
        int screenWidthPx = getScreenWidthInPx(activity);
        int screenHeightPx = getScreenHeight(activity);
        int screenHeightDp = px2dip(activity, screenHeightPx);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier splash layer is detached from the decor view before a new one is
                // added, so at most one splash container sits over the game.
                if(splashContainer==null){
                    splashContainer = new FrameLayout(activity);
                    ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
                    mContentView.addView(splashContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    AJProxy.logi("创建splashContainer");
                }else{
                    AJProxy.logi("已有splashContainer重新创建");
                    ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
                    mContentView.removeView(splashContainer);

                    splashContainer = new FrameLayout(activity);
                    mContentView.addView(splashContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                //加载开屏
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AJProxy.csjSplashId)//广告位id
                        .setImageAcceptedSize(screenWidthDp, screenHeightDp)
                        .setExpressViewAcceptedSize(screenWidthPx,screenHeightPx)
                        .setAdLoadType(TTAdLoadType.LOAD)//设置加载广告的类型
                        .build();
                // The slot asks for an image in dp (width in dp, and height converted from the
                // status-bar-inclusive pixel height) and an express view in raw pixels. 3500 is
                // passed as the third argument of loadSplashAd.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

                    @Override
                    public void onError(int errCode, String errorStr) {
                        nextRun.run();
                        AJProxy.logi("===> cSplash,onError:"+errCode+","+errorStr);
                    }

                    @Override
                    public void onTimeout() {
                        nextRun.run();
                        AJProxy.logi("===> cSplash,onTimeout:");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        if (ad == null) {
                            return;
                        }

                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener(){
                            //设置开屏广告交互监听回调
                            @Override
                            public void onAdClicked(View view, int type) {
                                AJProxy.logi("===> cSplash,onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {

                                AJProxy.logi("===> cSplash,onAdShow");

                            }

                            @Override
                            public void onAdSkip() {
                                AJProxy.logi("===> cSplash,onAdSkip");
                                nextRun.run();
                            }

                            @Override
                            public void onAdTimeOver() {
                                AJProxy.logi("===> cSplash,onAdTimeOver");
                                nextRun.run();
                            }
                        });
                        View splashView = ad.getSplashView();

                        // The view is attached only when it exists, the container was created and
                        // the activity is not finishing. Otherwise the caller continues through
                        // nextRun at once, instead of waiting for skip or time-over callbacks that
                        // would never come.
                        if(splashView!=null && splashContainer!=null && !activity.isFinishing()) {
                            splashContainer.removeAllViews();
                            //把样板广告view添加到布局里
                            splashContainer.addView(splashView);
                            AJProxy.logi("===> cSplash,addView");
                        }
                        else{
                            nextRun.run();
                        }
                    }
                },3500);

            }
        });
    }
    /**
     * Takes a comma-separated chain of ids. Only the first id is loaded; the rest becomes the
     * fallback that onAdFailed loads next. For example, "A,B,C" loads A with fallback "B,C", then
     * B with fallback "C", then C with none. A leading comma is not split, because indexOf must be
     * greater than 0.
     */
    private static void showIconRun(String icon_id){
        String secId = null;
        if(icon_id.indexOf(",")>0){
            secId = icon_id.substring(icon_id.indexOf(",") + 1);
            icon_id = icon_id.split(",")[0];
        }
        AJProxy.logi("===> showIconRun id:"+icon_id);
        final String theIconId = icon_id;
        final String theSecId = secId;

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                // The previous icon is destroyed before the new object replaces the field, so only
                // one float icon ad is alive at a time.
                if(iconAd!= null){
                    iconAd.destroy();
                }

                AdParams adParams = new AdParams.Builder(theIconId).build();
                iconAd = new UnifiedVivoFloatIconAd(mainActivity, adParams, new UnifiedVivoFloatIconAdListener() {
                    @Override
                    public void onAdShow() {
                        AJProxy.logi("===> icon onAdShow");
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        AJProxy.logi("===> icon onAdFailed:"+error.getMsg());
                        mainActivity.callJs("iconFail");
                        // Each failure reports iconFail to the game, even when a fallback id is
                        // about to be tried.
                        if(theSecId!=null && theSecId.length()>0){
                            showIconRun(theSecId);
                        }
                    }

                    @Override
                    public void onAdReady() {
                        AJProxy.logi("===> icon onAdReady, will show");

                        // A negative x selects the SDK's default position. Otherwise the icon goes
                        // to the coordinates stored by showIcon.
                        if(icon_x<0){
                            iconAd.showAd(mainActivity);
                        }else {
                            iconAd.showAd(mainActivity, icon_x, icon_y);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        AJProxy.logi("===> icon onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        AJProxy.logi("===> icon onAdClose");
                    }

                });
                iconAd.loadAd();
            }
        });
    }

    /**
     * Stores the position before loading, because onAdReady reads icon_x and icon_y only later,
     * when the ad arrives.
     */
    public final static void showIcon(final String icon_id,final int x,final int y){

        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        icon_x = x;
        icon_y = y;

        AJProxy.logi("===> showIcon vivo_icon_id:"+icon_id);
        showIconRun(icon_id);
    }

    /**
     * 关闭icon
     */
    public final static void closeIcon() {

        // Destroys the icon on the UI thread but keeps the reference, so showIconRun or onDestroy
        // will call destroy on it again.
        if(iconAd!=null){
            AJProxy.logi("===> closeIcon");
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iconAd.destroy();
                }

            });
        }
    }

    /**
     * Shows one vivo express ad at a time: the call returns while expressContainer is non-null.
     * width and height are in dp and are also passed to the ad builder. gravity places the ad
     * inside a full-screen overlay. margins is optional, given as "left,top,right,bottom" in dp.
     */
    public final static void showExpress(final String id,final int width,final int height,final int gravity,final String margins) {
        if (!isLogin) {
            AJProxy.loge("未登录");
            return;
        }

        AJProxy.logi("==== showExpress :" + id + ",w:" + width + ",h:" + height + ",g:" + gravity);

        if(expressContainer!=null){
            AJProxy.logi("==== expressContainer已在开启状态");
            return;
        }

        final AdParams.Builder builder = new AdParams.Builder(id);
        builder.setVideoPolicy(1);
        builder.setNativeExpressWidth(width);
        builder.setNativeExpressHegiht(height);

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeExpressAd = new UnifiedVivoNativeExpressAd(mainActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(VivoNativeExpressView adView) {
                        AJProxy.logi("====> ExpressAd onAdReady:" + adView);

                        // Clears any earlier express view before expressContainer is reassigned,
                        // so the old overlay is not left orphaned on the decor view.
                        closeNativeExpress();

                        expressContainer = new FrameLayout(mainActivity);
                        FrameLayout.LayoutParams mFrameLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(width), dpToPx(height));

                        // Up to four integer entries; missing trailing entries stay 0. For
                        // example, "0,10,0,20" at density 3 gives margins of 0, 30, 0 and 60 px.
                        // Every entry must parse as an integer.
                        if(margins!=null && !margins.equals("")) {
                            int margin[] = {0, 0, 0, 0};

                            String t[] = margins.split(",");
                            for (int i = 0; i < t.length; i++) {
                                margin[i] = Integer.parseInt(t[i]);
                            }
                            params.setMargins(dpToPx(margin[0]), dpToPx(margin[1]), dpToPx(margin[2]), dpToPx(margin[3]));
                        }

                        FrameLayout flayout = new FrameLayout(mainActivity);
                        // The gravity sits on the sized child inside the full-screen container, so
                        // it positions the ad within the whole window.
                        params.gravity = gravity;
                        expressView = adView;
                        flayout.addView(adView);
                        expressContainer.addView(flayout, params);

                        ViewGroup mContentView = (ViewGroup) mainActivity.getWindow().getDecorView();
                        mContentView.addView(expressContainer, mFrameLayoutParam);
                        AJProxy.logi("====> 原生显示:");
                        // Reported with (1,0,0) when the view is attached. Clicks are reported
                        // below with (0,0,1).
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        AJProxy.logi("====> ExpressAd onAdFailed" + error.getCode() + error.getMsg());
                        closeNativeExpress();
                        mainActivity.callJs("expressFail");
                    }

                    @Override
                    public void onAdClick(VivoNativeExpressView adView) {
                        AJProxy.logi("====> ExpressAd onAdClick");
                        mainActivity.callJs("expressClick");
                        // A click tells the game, removes the overlay and destroys the view, so
                        // each express ad can be clicked once.
                        closeNativeExpress();
                        AJProxy.clickReport(0,0,1);
                    }

                    @Override
                    public void onAdShow(VivoNativeExpressView adView) {
                        AJProxy.logi("====> ExpressAd onAdShow");
                    }


                    @Override
                    public void onAdClose(VivoNativeExpressView adView) {
                        AJProxy.logi("====> ExpressAd onAdClose");
                        closeNativeExpress();
                    }
                });
                nativeExpressAd.loadAd();
            }
        });
    }
    /**
     * Must run on the UI thread because it mutates the view tree. Clearing both fields lets the
     * next showExpress pass its expressContainer check. It is also the reset used by failure and
     * close callbacks.
     */
    private static void closeNativeExpress(){
        if(expressContainer!=null){
            ViewGroup expressParent = (ViewGroup) expressContainer.getParent();
            expressParent.removeView(expressContainer);
        }
        expressContainer = null;
        if(expressView!=null) {
            expressView.destroy();
        }
        expressView = null;
    }
    /**
     * Public close for the vivo express ad; it posts closeNativeExpress to the UI thread.
     */
    public static void closeExpress(){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeNativeExpress();
            }

        });

    }

    /**
     * Called when a banner, interstitial or native ad shows, with that ad's kind as the argument.
     * It only logs the argument.
     */
    public final static void closeOther(String withoutType){

        AJProxy.logi("===> closeOther:"+withoutType);
    }

    /**
     * Each call tears down the previous banner container and ad, then builds a new container on
     * the decor view at the given gravity. bannerWidth (dp) fixes the inner width only when it is
     * positive and narrower than the screen. For example, on a 1080 px, density-3 screen (360 dp),
     * 320 becomes 960 px, while 400 or 0 keeps MATCH_PARENT.
     */
    public final static void showBanner( final String id,
                                         final int refreshSec,
                                         final int bannerWidth,
                                         final int gravity,
                                         final String margins) {
        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    ViewGroup parent = (ViewGroup) mBannerContainer.getParent();
                    if (parent != null) {
                        parent.removeView(mBannerContainer);
                    }
                }
                //开始进行banner的广告设置
                mBannerContainer = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams mFrameLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mFrameLayoutParam.gravity = gravity;
                ViewGroup parents = (ViewGroup) mainActivity.getWindow().getDecorView();
                parents.addView(mBannerContainer, mFrameLayoutParam);

                FrameLayout bannerIn = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if(bannerWidth>0){
                    DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
                    if(bannerWidth<metrics.widthPixels/metrics.density){
                        params = new FrameLayout.LayoutParams(dpToPx(bannerWidth),FrameLayout.LayoutParams.WRAP_CONTENT);
                    }
                }

                if(margins!=null && !margins.equals("")){
                    int margin[]= {0,0,0,0};

                    String t[]= margins.split(",");
                    for(int i=0;i<t.length;i++){
                        margin[i] = Integer.parseInt(t[i]);
                    }
                    // Same margin format as showExpress: up to four integer dp values in left,
                    // top, right, bottom order, with missing entries left at 0.
                    params.setMargins(dpToPx(margin[0]),dpToPx(margin[1]),dpToPx(margin[2]),dpToPx(margin[3]));
                }
                // The inner frame is always centred horizontally. The caller's gravity applies
                // only to the outer full-width container.
                params.gravity = Gravity.CENTER_HORIZONTAL;

                mBannerContainer.addView(bannerIn,params);

                // The old banner is destroyed before a new ad object replaces the field, so only
                // one banner keeps loading or refreshing.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                AdParams.Builder builder = new AdParams.Builder(id);
                // The caller's refresh interval in seconds is passed straight to the SDK.
                builder.setRefreshIntervalSeconds(refreshSec);
                mBannerAd = new UnifiedVivoBannerAd(mainActivity, builder.build(), new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View adView) {
                        AJProxy.logi("===> banner onAdReady");
                        if (adView != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            // Adds the ad view to the bannerIn captured when this ad was created.
                            // If a later showBanner has replaced the container, the view lands in
                            // the detached frame.
                            bannerIn.addView(adView, params);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AJProxy.logi("===> banner onAdShow");
                        bannerShowTime = System.currentTimeMillis();
                        Comm.closeOther("banner");
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        AJProxy.loge("===> banner onAdFailed:"+error.getMsg());
                        mainActivity.callJs("bannerFail");
                    }

                    @Override
                    public void onAdClick() {
                        AJProxy.logi("===> banner onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        AJProxy.logi("===> banner onAdClosed");
                        // A closed banner reports bannerSuccess to the game.
                        mainActivity.callJs("bannerSuccess");
                    }

                });
                mBannerAd.loadAd();
            }
        });
    }

    /**
     * Removes the container and destroys the ad but keeps mBannerContainer set. showBanner
     * tolerates that, because it removes the container only when it still has a parent.
     */
    public final static void closeBanner() {
        AJProxy.logi("===> closeBanner");

        if(mBannerContainer==null) return;

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) mBannerContainer.getParent();
                if (parent != null) {
                    parent.removeView(mBannerContainer);
                }
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
            }
        });
    }

    /**
     * 插屏广告
     */
    public final static void showInter( final String id,final String interType) {
        // interType must be non-null. "video" loads a video interstitial, which is shown when
        // onVideoCached fires. Any other value loads a normal interstitial, which is shown in
        // onAdReady. A new ad object replaces mInterstitialAd on each call.
        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdParams.Builder builder = new AdParams.Builder(id);
                AJProxy.logi("===> inter id:"+id+ " interType:"+interType);

                mInterstitialAd = new UnifiedVivoInterstitialAd(mainActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        AJProxy.logi("===> inter onAdReady");

                        if(mInterstitialAd==null) return;

                        // For video interstitials, onAdReady does not show the ad; the media
                        // listener's onVideoCached shows it once the video is cached.
                        if(!interType.equals("video")) {
                            mInterstitialAd.showAd();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        AJProxy.loge("===> inter onAdFailed"+error.getMsg());
                        mainActivity.callJs("interFail");
                    }

                    @Override
                    public void onAdClick() {
                        AJProxy.logi("===> inter onAdClick");
                        AJProxy.clickReport(0,0,1);
                    }

                    @Override
                    public void onAdShow() {
                        AJProxy.logi("===> inter onAdShow");
                        // Reports interShow to the game and reports the show with (1,0,0), the
                        // same pattern as the express ad.
                        mainActivity.callJs("interShow");
                        Comm.closeOther("inter");
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onAdClose() {
                        AJProxy.logi("===> inter onAdClosed");
                    }
                });

                if(interType.equals("video")){
                    AJProxy.logi("===> inter video load");
                    mInterstitialAd.setMediaListener(new MediaListener() {
                        @Override
                        public void onVideoStart() {
                            AJProxy.logi("===> inter onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            AJProxy.logi("===> inter onVideoPause");
                        }

                        @Override
                        public void onVideoPlay() {
                            AJProxy.logi("===> inter onVideoPlay");
                        }

                        @Override
                        public void onVideoError(VivoAdError error) {
                            AJProxy.logi("===> inter onVideoError");
                            mainActivity.callJs("interFail");
                        }

                        @Override
                        public void onVideoCompletion() {
                            AJProxy.logi("===> inter onVideoCompletion");
                        }

                        @Override
                        public void onVideoCached() {
                            AJProxy.logi("===> inter onVideoCached show InterVideo");
                            mInterstitialAd.showVideoAd(mainActivity);
                        }
                    });
                    // 加载视频广告
                    mInterstitialAd.loadVideoAd();
                }else{
                    AJProxy.logi("===> inter inter load");
                    mInterstitialAd.loadAd();
                }
            }
        });

    }

    /**
     * Builds a fresh reward ad each time it is called and starts loading it. The window is flagged
     * for hardware acceleration first. The listener keeps isVideoLoad, isVideoLoading and
     * isVideoComplete in step with the ad, and it calls loadVideoWithSleep after failures and
     * closes so that another ad is always on its way.
     */
    public final static void initVideo(final String videoId){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

                AdParams.Builder builder = new AdParams.Builder(videoId);
                AJProxy.logi("===> video id:"+videoId);

                mRewardVideoAd = new UnifiedVivoRewardVideoAd(mainActivity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        AJProxy.logi("===> video onAdReady");
                        // This is the only place isVideoLoad becomes true, which allows showVideo
                        // to play the ad.
                        isVideoLoad = true;

                        isVideoLoading =false;
                        mainActivity.callJs("videoReady");
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        AJProxy.loge("===> video onAdFailed:" + error.getMsg());
                        // A failed load schedules another attempt three seconds later and reports
                        // videoFail.
                        loadVideoWithSleep(videoId);
                        isVideoLoading=false;
                        isVideoLoad=false;
                        mainActivity.callJs("videoFail");
                    }

                    @Override
                    public void onAdClick() {
                        AJProxy.logi("===> video onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        AJProxy.logi("===> video onAdShow");
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onAdClose() {
                        AJProxy.logi("===> video onAdClose");
                        // isVideoComplete is false only if neither onRewardVerify nor
                        // onVideoCompletion ran since showVideo. In that case the player gets no
                        // reward and the game gets videoClose. Either way the next ad starts
                        // loading after three seconds.
                        if (!isVideoComplete) {
                            AJProxy.toast("广告未完成播放,未能领取奖励");
                            mainActivity.callJs("videoClose");
                        }
                        isVideoLoading=false;
                        isVideoLoad = false;
                        loadVideoWithSleep(videoId);
                    }

                    @Override
                    public void onRewardVerify() {
                        AJProxy.logi("===> video onRewardVerify");
                        // The reward event carries the video id, as in videoReward,<id>. Setting
                        // isVideoComplete here keeps the later onAdClose from also sending
                        // videoClose.
                        mainActivity.callJs("videoReward,"+videoId);
                        isVideoLoading=false;
                        isVideoLoad = false;
                        isVideoComplete = true;
                        AJProxy.clickReport(0,0,1);
                    }
                });
                mRewardVideoAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        AJProxy.logi("===> video onVideoStart");
                        isVideoLoading=false;
                    }

                    @Override
                    public void onVideoPause() {
                        AJProxy.logi("===> video onVideoPause");
                    }

                    @Override
                    public void onVideoPlay() {
                        AJProxy.logi("===> video onVideoPlay");
                    }

                    @Override
                    public void onVideoError(VivoAdError error) {
                        AJProxy.logi("===> video onVideoError:" + error.getMsg());
                        AJProxy.toast("暂无广告");
                        isVideoLoading=false;
                        isVideoLoad = false;
                        // A playback error clears both load flags and reports videoFail. Unlike
                        // onAdFailed, it does not schedule a reload.
                        mainActivity.callJs("videoFail");
                    }

                    @Override
                    public void onVideoCompletion() {
                        AJProxy.logi("===> video onVideoCompletion");
                        isVideoLoading=false;
                        isVideoLoad = false;
                        // Reaching the end of the video also counts as complete, so closing
                        // afterwards does not send videoClose.
                        isVideoComplete = true;
                    }

                    @Override
                    public void onVideoCached() {
                        AJProxy.logi("===> video onVideoCached");
                    }
                });
                mRewardVideoAd.loadAd();
            }
        });
    }

    /**
     * 激励视频广告
     */
    public final static void showVideo(final String videoId) {
        // Starts a round by clearing isVideoComplete. If no ad is ready, it shows a toast, sends
        // videoNotLoad and queues a delayed load unless one is already pending, then returns, so
        // the game has to ask again later. If an ad is ready, it shows it on the UI thread; if the
        // ad object is missing, it loads one at once.
        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        isVideoComplete =false;
        if (!isVideoLoad) {
            AJProxy.logi("showVideo暂未加载,将稍后加载");

            Toast.makeText(mainActivity, "暂无广告", Toast.LENGTH_SHORT).show();
            mainActivity.callJs("videoNotLoad");

            if(!isVideoLoading){
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoWithSleep(videoId);
                    }
                });
            }
            return;
        }
        // isVideoLoad can be true only after onAdReady, so this null branch is reached only if the
        // ad object is gone while the flag is still set.
        if (mRewardVideoAd != null) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRewardVideoAd.showAd(mainActivity);
                }
            });

        } else {
            // 初始化广告
            loadVideo(videoId);
        }
    }

    /**
     * 3秒后加载
     */
    public final static void loadVideoWithSleep(final String videoId) {
        // The flags change immediately, before the delay, so a showVideo call during the wait sees
        // isVideoLoading and queues no second reload.
        isVideoLoad = false;
        isVideoLoading=true;
        AJProxy.logi("video在3秒后加载");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside the UI-thread runnable, so it is bound to the main
                // looper. After 3 × 1000 = 3000 ms, loadVideo runs there.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        loadVideo(videoId);
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 3 * 1000);//发送延时消息
            }
        });
    }
    /**
     * Refuses to load before login. Otherwise it clears isVideoLoad and rebuilds the ad through
     * initVideo.
     */
    public final static void loadVideo(final String videoId) {
        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        AJProxy.logi("===> video loadVideo..");
        isVideoLoad = false;
        initVideo(videoId);
    }

    /**
     * remove(i--) takes out index 0 on every pass and steps back, so the loop drains the list from
     * the front until it is empty. Each root is detached from its own parent. A root without a
     * parent is also removed from the content view, which has no effect on a child that is not
     * there.
     */
    public final static void closeNativeAd() {

        AJProxy.logi("===> closeNativeAd start"+adInsertViewList.size());
        for(int i=0;i< adInsertViewList.size();i++) {
            LinearLayout b = adInsertViewList.remove(i--);

            if (b != null) {
                AJProxy.logi("===> closeNativeAd 2");
                ViewParent parent = b.getParent();
                if(parent!=null) {
                    AJProxy.logi("===> closeNativeAd 3");
                    ((ViewGroup) parent).removeView(b);
                }else{
                    AJProxy.logi("===> closeNativeAd 4");
                    FrameLayout contentView = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (contentView != null) {
                        AJProxy.logi("===> closeNativeAd 5");
                        contentView.removeView(b);
                    }
                }
                AJProxy.logi("===> closeNativeAd done");
            }
        }
    }

    /**
     * 信息流广告
     */
    public final static void loadNative(final String nativeId) {
        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes any native view on screen before loading, so that views and
                // mNativeAdData stay in step.
                closeNativeAd();

                NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeId);
                // 创建广告对象
                mNativeAd = new VivoNativeAd(mainActivity, builder.build(), new NativeAdListener() {
                    @Override
                    public void onADLoaded(List<NativeResponse> adList) {
                        AJProxy.logi("===> native onADLoaded");
                        if (adList != null && adList.size() > 0) {
                            // Only the first response of a non-empty list is kept. An empty or
                            // null list leaves the previous mNativeAdData untouched.
                            mNativeAdData = adList.get(0);
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        AJProxy.logi("===> native onNoAD:"+error.getErrorCode()+error.getErrorMsg());
                        // Clearing the data makes the next showNative request a fresh load instead
                        // of rendering a stale response.
                        mNativeAdData = null;
                    }

                    @Override
                    public void onClick(NativeResponse bean) {
                        AJProxy.logi("===> native onClick:"+NativeAdView.button_AD.getWidth()+","+NativeAdView.button_AD.getHeight());
                        // A click removes the view, tells the game which placement was clicked,
                        // and immediately loads a replacement response.
                        closeNativeAd();

                        mainActivity.callJs("nativeClick,"+nativeId);
                        loadNative(nativeId);
                    }

                    @Override
                    public void onAdShow(NativeResponse response) {
                        AJProxy.logi("===> native onAdShow");
                        Comm.closeOther("native");
                    }
                });
                // 加载广告
                mNativeAd.loadAd();

            }
        });
    }

    /**
     * Two-phase: when no response is cached, it only starts loadNative, and the caller must call
     * again once the data has arrived. With data, it clears old views on the UI thread, creates
     * nativeHandler, and starts a worker thread that downloads the picture. The handler then
     * builds the view from the bitmap. Size and corner settings are passed to NativeAdView before
     * either branch.
     */
    public final static void showNative(final String nativeId,final int x,final int y,final int width ,final int height,final int round,final String corner) {


        if(!isLogin){
            AJProxy.loge("未登录");
            return;
        }

        NativeAdView.setSize(x,y,width,height,round,corner);
        if (mNativeAdData == null) {
            loadNative(nativeId);
            return;
        }
        AJProxy.logi("===> showNativeAd,kid:"+nativeKid+" adType:"+mNativeAdData.getAdType() +" getMaterialMode:"+mNativeAdData.getMaterialMode());

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeNativeAd();

                nativeHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        // The worker sends what = 0 on an IO error. That, or a null bitmap from a
                        // stream that could not be decoded, tears the native views down instead of
                        // rendering.
                        if(msg.what==0 || msg.obj==null ){
                            closeNativeAd();
                            return;
                        }

                        VivoNativeAdContainer vivoNativeAdContainer;
                        // Material mode 2 uses the image layout. Any other mode uses the standard
                        // layout and marks isNativeBannerShow. Either root is recorded in
                        // adInsertViewList so that closeNativeAd can remove it.
                        if(mNativeAdData.getMaterialMode()==2){
                            AJProxy.logi("====> NativeAdView.createImgView");
                            NativeOut no = NativeAdView.createImgView(mainActivity);
                            vivoNativeAdContainer = no.vivoNativeAdContainer;

                            adInsertViewList.add(no.root);
                            isNativeBannerShow=false;
                        }else{
                            AJProxy.logi("====> NativeAdView.createView");
                            NativeOut no = NativeAdView.createView(mainActivity);
                            vivoNativeAdContainer = no.vivoNativeAdContainer;

                            adInsertViewList.add(no.root);
                            isNativeBannerShow=true;
                        }

                        AJProxy.logi("===> mNativeAdData.getAdType():"+mNativeAdData.getMaterialMode());

                        final Bitmap bitmap = (Bitmap)msg.obj;
                        // Ad type 2, or any response with image URLs, paints the bitmap as the
                        // background. The image-URL case also hides the icon, title and
                        // description. Otherwise the bitmap came from the icon URL and fills the
                        // icon, with title and description shown beside it. Every branch hides the
                        // poster and adds the ad mark.
                        if(mNativeAdData.getAdType()==2){
                            NativeAdView.mRelativeLayout.setBackground(new BitmapDrawable(mainActivity.getResources(),bitmap));
                            NativeAdView.img_poster.setVisibility(View.GONE);
                            if (logoBmp!=null){
                                NativeAdView.addLogo(logoBmp);
                            }else {
                                NativeAdView.addLogo(logoStr);

                            }

                        }
                        else if (mNativeAdData.getImgUrl() != null && mNativeAdData.getImgUrl().size() > 0) {
                            NativeAdView.mRelativeLayout.setBackground(new BitmapDrawable(mainActivity.getResources(),bitmap));
                            NativeAdView.img_poster.setVisibility(View.GONE);
                            if(NativeAdView.img_icon!=null)NativeAdView.img_icon.setVisibility(View.GONE);
                            if(NativeAdView.title!=null)NativeAdView.title.setVisibility(View.GONE);
                            if(NativeAdView.desc!=null)NativeAdView.desc.setVisibility(View.GONE);

                            if (logoBmp!=null){
                                NativeAdView.addLogo(logoBmp);
                            }else {
                                NativeAdView.addLogo(logoStr);

                            }

                        } else {
                            if(NativeAdView.img_icon!=null) {
                                NativeAdView.img_icon.setImageBitmap(bitmap);
                                NativeAdView.img_icon.setVisibility(View.VISIBLE);
                            }

                            if(NativeAdView.title!=null) {
                                NativeAdView.title.setText(mNativeAdData.getTitle());
                                NativeAdView.title.setVisibility(View.VISIBLE);
                            }

                            if(NativeAdView.desc!=null) {
                                NativeAdView.desc.setText(mNativeAdData.getDesc());
                                NativeAdView.desc.setVisibility(View.VISIBLE);
                            }

                            NativeAdView.img_poster.setVisibility(View.GONE);

                            if (logoBmp!=null){
                                NativeAdView.addLogo(logoBmp);
                            }else {
                                NativeAdView.addLogo(logoStr);

                            }

                        }

                        View.OnClickListener onCloseClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AJProxy.logi("===> onCloseClick,");
                                closeNativeAd();

                                mainActivity.callJs("nativeClose,"+nativeId);
                                loadNative(nativeId);

                            }
                        };

                        // Closing removes the view, reports nativeClose with the placement id and
                        // loads the next response. The SDK is then handed the container and the ad
                        // button for its own show and click tracking.
                        NativeAdView.button_close.setClickable(true);
                        NativeAdView.button_close.setOnClickListener(onCloseClickListener);
                        // 注册View交互
                        mNativeAdData.registerView(vivoNativeAdContainer, NativeAdView.button_AD);

                    }
                };

                //子线程实现图片的获取和更新
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The first image URL is downloaded when the response has one,
                            // otherwise the icon URL. This matches the branch the handler later
                            // takes to decide where the bitmap goes.
                            List<String> imgUrl = mNativeAdData.getImgUrl();
                            String url;
                            if (imgUrl != null && imgUrl.size() > 0) {
                                url = imgUrl.get(0);
                            } else {
                                url = mNativeAdData.getIconUrl();
                            }
                            InputStream in = new URL(url).openStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                            //获取广告logo信息
                            if (!TextUtils.isEmpty(mNativeAdData.getAdMarkText())){
                                logoStr=mNativeAdData.getAdMarkText();
                                AJProxy.logi("====> getAdMarkText:"+mNativeAdData.getAdMarkText());

                            }else{
                                logoStr=mNativeAdData.getAdTag();
                                AJProxy.logi("====> getAdTag:"+mNativeAdData.getAdTag());
                            }
                            // The mark always ends up containing 广告; for example, a tag of AD
                            // becomes AD广告, while text that already contains 广告 is kept as it is.
                            if(logoStr.indexOf("广告")<0){
                                logoStr+="广告";
                            }
                            Message msg = Message.obtain();
                            msg.obj = bitmap;
                            msg.what = 1;
                            // what = 1 with the bitmap as obj tells the handler to render. Only
                            // IOException is caught here.
                            nativeHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            AJProxy.loge("===> native IO error");
                            Message msg = Message.obtain();
                            msg.what = 0;
                            nativeHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }

        });

    }

    /**
     * Turns the full-screen video type code into a readable label, used only for logging. Codes 0
     * to 3 have names, and any other code is reported as unknown with its number.
     */
    private static String getAdType(int type) {
        switch (type) {
            /**
             * 普通全屏视频广告
             */
            case 0:
                return "普通全屏视频，type=" + type;

            /**
             * Playable全屏视频广告
             */
            case 1:
                return "Playable全屏视频，type=" + type;

            /**
             *  纯Playable广告
             */
            case 2:
                return "纯Playable，type=" + type;

            /**
             * 直播流广告
             */
            case 3:
                return "直播流，type=" + type;

            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * Loads a TTAdSdk full-screen video and shows it as soon as it loads, then drops the
     * reference, so nothing is cached between calls. A show is reported with (1,0,0) and a
     * completed video with (0,0,1). Load errors are only logged.
     */
    public final static void showInterCsj(final String codeId) {
        AJProxy.logi("showInterCsj:"+codeId);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AJProxy.logi("showInterCsj onError:"+code+","+message);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AJProxy.logi("showInterCsj onFullScreenVideoAdLoad");
                AJProxy.logi("插屏类型:"+getAdType(ad.getFullVideoAdType()));
                csjInterAd = ad;
                csjInterAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                        AJProxy.clickReport(0,0,1);
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                csjInterAd.showFullScreenVideoAd(mainActivity);
                csjInterAd=null;
            }


            @Override
            public void onFullScreenVideoCached() {
                AJProxy.logi("showInterCsj onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AJProxy.logi("showInterCsj onFullScreenVideoCached1");
            }

        });
    }
    /**
     * Holds the full-screen ad only for the moment between its load and its show.
     */
    static TTFullScreenVideoAd csjInterAd = null;

    static TTNativeExpressAd csjBannerAd = null;
    /**
     * Any earlier banner overlay is removed first. The slot requests a 300×45 express banner, and
     * the rendered view is placed in a box of the same dp size at the bottom centre; for example,
     * at density 3 that box is 900×135 px.
     */
    public final static void showBannerCsj(String id){

        AJProxy.logi("showBannerCsj:"+id);
        closeBannerCsj();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 45)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AJProxy.logi("showBannerCsj onError"+code+","+message);
                closeBannerCsj();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null) {
                    return;
                }

                // The previous ad object is destroyed before it is replaced, which closeBannerCsj
                // alone does not do.
                if(csjBannerAd!=null) {
                    csjBannerAd.destroy();
                }


                csjBannerAd = ads.get(0);
                if(csjBannerAd==null){
                    AJProxy.logi("showBannerCsj ad=null");
                    return;
                }

                csjBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AJProxy.logi("showBannerCsj onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AJProxy.logi("showBannerCsj onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AJProxy.logi("showBannerCsj onRenderFail:"+msg);

                        closeBannerCsj();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AJProxy.logi("showBannerCsj onRenderSuccess");

                        // The overlay is created only once rendering succeeds, so bannerContainer
                        // stays null for banners that fail to load or render.
                        bannerContainer = new FrameLayout(mainActivity);
                        FrameLayout.LayoutParams mFrameLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT );
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(300), dpToPx(45));
                        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                        bannerContainer.addView(view,params);
                        ViewGroup mContentView = (ViewGroup) mainActivity.getWindow().getDecorView();
                        mContentView.addView(bannerContainer, mFrameLayoutParam);
                    }
                });
                // 30 × 1000 = 30000 is passed as the slide interval.
                csjBannerAd.setSlideIntervalTime(30*1000);
                //设置dislike弹窗
                csjBannerAd.setDislikeCallback(mainActivity,new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        AJProxy.logi("showBannerCsj dislike onShow");
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        AJProxy.logi("showBannerCsj dislike onSelected:"+i);
                        // Both picking a dislike reason and cancelling the dislike dialog remove
                        // the banner.
                        closeBannerCsj();
                    }

                    @Override
                    public void onCancel() {
                        AJProxy.logi("showBannerCsj dislike onCancel");
                        closeBannerCsj();
                    }
                });
                csjBannerAd.render();

            }
        });
    }

    /**
     * Nothing happens when no overlay exists. The removal is posted to the UI thread, and the
     * field is cleared there, after the view is detached.
     */
    public final static void closeBannerCsj() {
        if(bannerContainer==null) return;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup expressParent = (ViewGroup) bannerContainer.getParent();
                expressParent.removeView(bannerContainer);

                bannerContainer=null;
            }
        });

    }
    /**
     * Shares expressContainer with the vivo express ad, so closeExpressCsj first removes whichever
     * express overlay is present. Width 375 and height 0 are requested, and the rendered view is
     * centred on a white background in a full-screen overlay.
     */
    public final static void showExpressCsj(String id){
        AJProxy.logi("showExpressCsj:"+id);
        closeExpressCsj();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(375, 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AJProxy.logi("showExpressCsj onError"+i+","+s);
                closeExpressCsj();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                AJProxy.logi("showExpressCsj onNativeExpressAdLoad");
                if(list==null) return;

                // Only the first ad of the list is used. A null list or a null first element stops
                // here without attaching anything.
                TTNativeExpressAd ad  = list.get(0);
                if(ad==null){
                    AJProxy.logi("showExpressCsj ad=null");
                    return ;
                }

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AJProxy.logi("showExpressCsj onAdClicked");
                        AJProxy.clickReport(0,0,1);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AJProxy.logi("showExpressCsj onAdShow");
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AJProxy.logi("showExpressCsj onRenderFail");
                        closeExpressCsj();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        AJProxy.logi("showExpressCsj onRenderSuccess");

                        expressContainer = new FrameLayout(mainActivity);
                        FrameLayout.LayoutParams mFrameLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT );
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;

                        view.setBackgroundColor(Color.WHITE);
                        expressContainer.addView(view,params);
                        ViewGroup mContentView = (ViewGroup) mainActivity.getWindow().getDecorView();
                        mContentView.addView(expressContainer, mFrameLayoutParam);

                        // The show is reported once when the view is attached and again by the
                        // SDK's onAdShow callback above.
                        AJProxy.clickReport(1,0,0);
                    }
                });
                ad.setDislikeCallback(mainActivity,new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        AJProxy.logi("showExpressCsj dislikeCallback onShow");
                    }

                    @Override
                    public void onSelected(int i, String reason, boolean b) {
                        AJProxy.logi("showExpressCsj dislikeCallback onSelected");
                        closeExpressCsj();
                    }

                    @Override
                    public void onCancel() {
                        AJProxy.logi("showExpressCsj dislikeCallback onCancel");
                        closeExpressCsj();
                    }
                });
                ad.render();

            }
        });
    }
    /**
     * Same pattern as closeBannerCsj: it does nothing without a container and otherwise detaches
     * the overlay on the UI thread and clears the field.
     */
    public final static void closeExpressCsj() {
        if(expressContainer==null) return;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup expressParent = (ViewGroup) expressContainer.getParent();
                expressParent.removeView(expressContainer);

                expressContainer=null;
            }
        });

    }

    /**
     * Non-null only while a loaded TTAdSdk reward ad is waiting to be shown.
     */
    static TTRewardVideoAd ttVideoAd=null;

    /**
     * Plays the preloaded ad when there is one. Otherwise it loads with isPlay true, so the ad
     * plays as soon as it arrives.
     */
    public final static void showVideoCsj(String videoId){
        AJProxy.logi("showVideoCsj");

        if(ttVideoAd!=null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ttVideoAd.showRewardVideoAd(mainActivity);
                }
            });
            return;
        }

        loadVideoCsj(videoId,true);
    }

    /**
     * isPlay true plays the ad once it loads; false only keeps it in ttVideoAd. After each close,
     * the listener drops the ad and preloads the next one with false, so the next showVideoCsj can
     * play at once.
     */
    public final static void loadVideoCsj(final String videoId,final boolean isPlay){
        ttVideoAd=null;
        AJProxy.logi("loadVideoCsj");

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setAdLoadType(TTAdLoadType.LOAD)//实时加载
                .build();


        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AJProxy.logi("===> loadRewardVideoAd onError:" + code + "," + message);
                // A failed load clears the cached ad, reports videoFail and shows a toast. No
                // retry is scheduled.
                mainActivity.callJs("videoFail");
                ttVideoAd = null;
                AJProxy.toast("暂无广告");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                AJProxy.logi("onRewardVideoAdLoad");
                ttVideoAd = ad;

                ttVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AJProxy.clickReport(1,0,0);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        AJProxy.logi("===> video onAdClose");
                        ttVideoAd=null;
                        loadVideoCsj(videoId,false);
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        AJProxy.logi("===> video onVideoError");
                        AJProxy.toast("暂无广告");
                        mainActivity.callJs("videoFail");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AJProxy.logi("===> video onRewardArrived");
                        // The reward event videoReward,<id> and the (0,0,1) report are sent only
                        // when the SDK confirms the reward.
                        if(rewardVerify) {
                            mainActivity.callJs("videoReward,"+videoId);
                            AJProxy.clickReport(0,0,1);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AJProxy.logi("===> video onSkippedVideo");
                        // Skipping tells the player no reward was earned and sends videoClose. The
                        // later onAdClose still preloads the next ad.
                        AJProxy.toast("广告未完成播放,未能领取奖励");
                        mainActivity.callJs("videoClose");
                    }
                });

                if(isPlay) {
                    ttVideoAd.showRewardVideoAd(mainActivity);
                }
            }


            @Override
            public void onRewardVideoCached() {

            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AJProxy.logi("onRewardVideoCached1");
            }
        });

    }

}
