/*
 * Robolectric tests of start-up. On the default path, the page opens with the bridge in place and
 * receives loginOK, then videoReady. On the Csj path, a splash ad shows, MainActivity starts
 * exactly once, the splash finishes, and login then sends only loginOK. When Csj init fails, the
 * game moves on at once with no ad and isCsjInited false. @After restores the static isCsj and
 * csjId so later tests take the default path.
 */
package com.gametdd.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import edu.AJProxy;
import edu.fenvedor.Comm;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void vivoStart() {
        AJProxy.isCsj = false;
        AJProxy.csjId = "csj-app-id";
    }

    @Test
    public void launcherOpensThePageLogsInAndPreloadsTheVideo() throws Exception {
        MainActivity main = Phone.start();
        ShadowWebView web = shadowOf(Phone.webView(main));
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertTrue(Phone.webView(main).getSettings().getJavaScriptEnabled());
        assertNotNull(web.getJavascriptInterface("Comm"));
        assertEquals("[loginOK, videoReady]", Phone.sent().toString());
        assertEquals("onNativeMessage(\"videoReady\")", web.getLastEvaluatedJavascript());
    }

    @Test
    public void csjStartShowsTheSplashThenGoesOnOnce() throws Exception {
        AJProxy.isCsj = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 1 second, the splash ad is showing and no activity has started. After 3 more
        // seconds, goOn has run. The second getNextStartedActivity returning null shows only one
        // Intent was sent.
        Phone.idle(1000);
        assertEquals(1, Phone.ads(splash).size());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Phone.idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // Clears the static login flag so the new MainActivity logs in again. Its messages then
        // hold loginOK alone, without the videoReady seen on the default path.
        Comm.isLogin = false;
        Robolectric.buildActivity(MainActivity.class, next).setup();
        Phone.settle(4000);
        assertEquals("[loginOK]", Phone.sent().toString());
    }

    @Test
    public void csjStartGoesOnAtOnceWhenTheInitFails() {
        AJProxy.isCsj = true;
        // An empty csjId makes init fail, which should start the game immediately.
        AJProxy.csjId = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.idle(0);
        assertEquals(0, Phone.ads(splash).size());
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AJProxy.isCsjInited);
    }
}
