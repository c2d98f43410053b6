package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.gametdd.h5game.MainActivity;
import com.gametdd.h5game.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import edu.AJProxy;
import edu.fenvedor.Comm;

/**
 * The phone: a stand-in for the device, not a test of the app. It runs the app under Robolectric as a phone
 * would: launches SplashActivity, follows it to MainActivity, starts the stats replacement and points
 * AJProxy.statsBase at it, and prints the log, the page loaded, each message to the page and the dialogs,
 * toasts and ad views shown. -Dcsj=true starts with AJProxy.isCsj; -Dcalls='call;call' plays the player:
 * page calls such as showBanner("b1",30,0,80,""), back for the back key, tap("取消") for a dialog's button.
 * The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static StatsServer stats;
    private static AlertDialog shownDialog;
    private static int shownToasts, shownAds;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AJProxy.isCsj = Boolean.getBoolean("csj");
        MainActivity main = start();
        System.out.println("phone: page loaded " + shadowOf(webView(main)).getLastLoadedUrl());
        show(main);
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            System.out.println("phone: " + call);
            Matcher m = Pattern.compile("(\\w+)\\((.*)\\)").matcher(call);
            if (call.equals("back")) {
                main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (m.matches() && m.group(1).equals("tap")) {
                tap(m.group(2).replace("\"", ""));
            } else if (m.matches()) {
                Object answer = page(main, m.group(1), m.group(2));
                if (answer != null) System.out.println("phone: page got " + answer);
            } else {
                System.out.println("phone: not a call");
            }
            settle(4000);
            show(main);
        }
    }

    /** Starts the app from the launcher and follows it to the game, as after a fresh install. */
    public static MainActivity start() throws Exception {
        if (stats == null) stats = new StatsServer();
        stats.received.clear();
        AJProxy.statsBase = stats.base();
        Comm.isLogin = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(0);
        return main;
    }

    public static WebView webView(Activity main) {
        return (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A call of the page's window.Comm, with its arguments written as in JavaScript. */
    public static Object page(MainActivity main, String name, String args) throws Exception {
        List<String> values = new ArrayList<String>();
        Matcher a = Pattern.compile("\"([^\"]*)\"|([^,\\s]+)").matcher(args);
        while (a.find()) values.add(a.group(1) != null ? a.group(1) : a.group(2));
        Object bridge = shadowOf(webView(main)).getJavascriptInterface("Comm");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == values.size()) {
                Object[] params = new Object[values.size()];
                for (int i = 0; i < params.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    params[i] = type == int.class ? Integer.valueOf(values.get(i))
                            : type == boolean.class ? Boolean.valueOf(values.get(i)) : values.get(i);
                }
                return method.invoke(bridge, params);
            }
        }
        throw new IllegalArgumentException("the page has no call " + name + " with " + values.size() + " arguments");
    }

    /** The messages sent to the page so far. */
    public static List<String> sent() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AJProxy")) {
            if (item.msg.startsWith("callJs:")) messages.add(item.msg.substring(7));
        }
        return messages;
    }

    /** The placeholder ad views (the word 广告) on the window. */
    public static List<TextView> ads(Activity activity) {
        List<TextView> found = new ArrayList<TextView>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView && "广告".contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    public static void tap(String word) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && word.contentEquals(button.getText())) button.performClick();
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, letting the app's own threads (posts, images) finish. */
    public static void settle(long ms) throws InterruptedException {
        idle(ms);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle(0);
        }
    }

    private static void show(Activity main) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            StringBuilder buttons = new StringBuilder();
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getText().length() > 0) buttons.append(" [").append(button.getText()).append("]");
            }
            System.out.println("phone: dialog " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage() + buttons);
        }
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            System.out.println("phone: toast " + ShadowToast.getTextOfLatestToast());
        }
        int ads = ads(main).size();
        if (ads != shownAds) {
            shownAds = ads;
            System.out.println("phone: " + shownAds + " ad view(s) on the window");
        }
    }
}
