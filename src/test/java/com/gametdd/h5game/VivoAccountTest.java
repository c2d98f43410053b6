/*
 * Robolectric tests of account, payment and exit flows against a stub VivoUnionSDK whose static
 * fields set the login openId, real-name status, age, pay result and missed orders. Before each
 * test an adult real-name user is configured, with payResult -2, which the payment test expects to
 * fail. The tests cover the channel report after login, the exit alert under real-name rules,
 * login retry and both pay outcomes with their stored records. They also cover completion of
 * missed orders, the back-key exit dialog and the signature helper.
 */
package com.gametdd.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import edu.fenvedor.VivoSignUtils;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class VivoAccountTest {
    private static final String EXIT_ALERT = "对不起，您未实名认证或账号为未成年人在非游戏时间段，无法继续游戏。";

    @Before
    public void adultSignedIn() {
        VivoUnionSDK.openId = "vivo-open-id";
        VivoUnionSDK.realNameInfoOk = true;
        VivoUnionSDK.isRealName = true;
        VivoUnionSDK.age = 30;
        VivoUnionSDK.payResult = -2;
    }

    /**
     * Returns the message of the latest AlertDialog, so some dialog must have been shown first.
     */
    private static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loginOkSendsAnAdultsChannelInfo() throws Exception {
        Phone.start();
        assertTrue(Phone.sent().contains("loginOK"));
        // Polls for up to 10 seconds because the report is posted from its own thread.
        assertEquals("/fcm/vivo/channelInfo {\"s\":\"vivo-channel\",\"pkgName\":\"com.gametdd.h5game\"}",
                Phone.stats.received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void realNameRuleShowsTheExitAlert() throws Exception {
        VivoUnionSDK.isRealName = false;
        Phone.start();
        assertEquals(EXIT_ALERT, dialog());

        VivoUnionSDK.isRealName = true;
        VivoUnionSDK.realNameInfoOk = false;
        // Keeps the earlier dialog so assertNotSame proves this start showed a new alert, not the
        // one from the previous case.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Phone.start();
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(EXIT_ALERT, dialog());

        VivoUnionSDK.realNameInfoOk = true;
        VivoUnionSDK.age = 15;
        before = ShadowAlertDialog.getLatestAlertDialog();
        // Play time is Friday, Saturday or Sunday during hour 20. A 15-year-old gets a new alert
        // outside that window. For example, on a Tuesday at 20:30 a new dialog is expected; on a
        // Saturday at 20:30 none is. The result depends on the clock when the test runs.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean playTime = (day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY)
                && now.get(Calendar.HOUR_OF_DAY) == 20;
        Phone.start();
        assertEquals(!playTime, before != ShadowAlertDialog.getLatestAlertDialog());
        // No statistics post is expected from any of these three starts.
        assertTrue(Phone.stats.received.isEmpty());
    }

    @Test
    public void loginCancelAnswersLoginFailAndTheAlertLogsInAgain() throws Exception {
        VivoUnionSDK.openId = null;
        Phone.start();
        assertEquals("[loginFail]", Phone.sent().toString());
        assertEquals("您需要登录才能继续游戏", dialog());

        VivoUnionSDK.openId = "vivo-open-id";
        // Taps the dialog button by its label, then settles so the new login's callback runs.
        Phone.tap("重新登录");
        Phone.settle(0);
        assertTrue(Phone.sent().contains("loginOK"));
    }

    @Test
    public void payAnswersUnpaidAndClearsTheRecord() throws Exception {
        MainActivity main = Phone.start();
        Phone.page(main, "pay", "\"gem\", 600, \"宝石\"");
        // The record is read before settling, so the stored fee code, price and an order number
        // starting with the fee code and an underscore must exist while payment is pending.
        assertEquals("gem", Phone.page(main, "getSp", "\"sp_feeCode\""));
        assertEquals("600", Phone.page(main, "getSp", "\"sp_price\""));
        assertTrue(((String) Phone.page(main, "getSp", "\"sp_cpOrderNumber\"")).startsWith("gem_"));
        // Settling delivers the pay result of -2. The test expects the failure dialog, no
        // paySuccess message, and stored fields reset to empty strings.
        Phone.settle(0);
        assertEquals("支付失败!", dialog());
        assertFalse(Phone.sent().contains("paySuccess,gem"));
        assertEquals("", Phone.page(main, "getSp", "\"sp_feeCode\""));
        assertEquals("", Phone.page(main, "getSp", "\"sp_vivoTransNo\""));
    }

    @Test
    public void paidOrderAnswersPaySuccessAndIsReportedComplete() throws Exception {
        VivoUnionSDK.payResult = 0;
        MainActivity main = Phone.start();
        Phone.page(main, "pay", "\"gem\", 600, \"宝石\"");
        Phone.settle(0);
        assertTrue(Phone.sent().contains("paySuccess,gem"));
        assertEquals("支付成功!", dialog());
        // An empty missOrders list shows that the paid order was reported complete.
        assertTrue(VivoUnionSDK.missOrders.isEmpty());
        assertEquals("", Phone.page(main, "getSp", "\"sp_cpOrderNumber\""));
    }

    @Test
    public void missedOrderIsReportedCompleteAfterLogin() throws Exception {
        // An order queued as missed before start should be consumed after login.
        VivoUnionSDK.missOrders.add(new OrderResultInfo("vivo-trans-missed"));
        Phone.start();
        assertTrue(VivoUnionSDK.missOrders.isEmpty());
    }

    @Test
    public void backKeyAsksVivosExitDialogAndCancelKeepsTheGame() throws Exception {
        MainActivity main = Phone.start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.settle(0);
        assertEquals("确定要退出游戏吗？", dialog());
        // Cancel should close the dialog and leave the activity running.
        Phone.tap("取消");
        Phone.idle(0);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void signatureLeavesOutEmptyAndSignKeysAndSortsTheRest() {
        // HashMap iteration order is undefined, so the expected digest holds only because
        // getVivoSign sorts the keys. The entries extInfo (empty), signature and signMethod must
        // all be left out.
        Map<String, String> order = new HashMap<String, String>();
        order.put("productName", "宝石");
        order.put("orderAmount", "600");
        order.put("extInfo", "");
        order.put("signature", "x");
        order.put("signMethod", "MD5");
        order.put("cpOrderNumber", "gem_1");
        order.put("appId", "105");
        // md5("appId=105&cpOrderNumber=gem_1&orderAmount=600&productName=宝石&" + md5("k3y")), by md5sum
        assertEquals("704fafa6372d1ced69d87490b3e3c8c5", VivoSignUtils.getVivoSign(order, "k3y"));
    }
}
