/*
 * Keeps fake SDK state in static fields and answers most requests by posting a callback to the
 * main looper through Stubs.post; registerAccountCallback must come before login. A paid order
 * stays in missOrders, and queryMissOrderResult hands out copies of it, until reportOrderComplete
 * removes its trans number.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stub.Stubs;

/**
 * Stand-in for vivo's union SDK (sign-in, real-name info, billing, missed orders, channel info, exit
 * dialog), not vivo's code. It answers on the main looper from the state below, whose defaults let the
 * app run: a signed-in account, a real-named adult, a channel string, no missed orders. Tests may set the
 * state; the app never does. Pay always answers unpaid (-2, a failure) unless test code sets payResult.
 */
public class VivoUnionSDK {
    public static String userName = "vivo-user";
    public static String openId = "vivo-open-id"; // null: the player cancels the login
    public static boolean realNameInfoOk = true;  // false: the real-name info fails
    public static boolean isRealName = true;
    public static int age = 30;
    public static String channelInfo = "vivo-channel";
    public static final List<OrderResultInfo> missOrders = new ArrayList<OrderResultInfo>(); // paid, not reported
    public static int payResult = -2;

    private static MissOrderEventHandler missOrderHandler;
    private static VivoAccountCallback accountCallback;
    private static int transCount = 0;

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    accountCallback.onVivoAccountLoginCancel();
                } else {
                    accountCallback.onVivoAccountLogin(userName, openId, "token-" + openId);
                }
            }
        });
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (realNameInfoOk) {
                    callback.onGetRealNameInfoSucc(isRealName, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        });
    }

    public static void getChannelInfo(final ChannelInfoCallback callback) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                callback.onReadResult(channelInfo);
            }
        });
    }

    public static void queryMissOrderResult(String openId) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                if (missOrderHandler != null) {
                    missOrderHandler.process(new ArrayList<OrderResultInfo>(missOrders));
                }
            }
        });
    }

    public static void reportOrderComplete(List transNoList, boolean isMissOrder) {
        for (Iterator<OrderResultInfo> it = missOrders.iterator(); it.hasNext(); ) {
            if (transNoList.contains(it.next().getTransNo())) {
                it.remove();
            }
        }
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        Stubs.post(new Runnable() {
            @Override
            public void run() {
                // transCount rises on every pay call, so the first order is vivo-trans-1 and the
                // next vivo-trans-2; only payResult 0 queues an order as missed.
                OrderResultInfo order = new OrderResultInfo("vivo-trans-" + (++transCount));
                if (payResult == 0) {
                    missOrders.add(order);
                }
                callback.onVivoPayResult(payResult, order);
            }
        });
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int channel) {
        payV2(activity, payInfo, callback);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
