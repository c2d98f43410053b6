/*
 * Robolectric tests of the Csj ad path. Before each test, isCsj is set and the game is started
 * through Phone. Each test then calls page methods by name, as the page would, and settles the
 * looper. The tests check that banner and express ads appear in the activity and are removed on
 * close, and that an interstitial produces two statistics posts. They also check that a reward
 * video rewards once and loads again, and that a blank code id answers videoFail with a toast.
 */
package com.gametdd.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import edu.AJProxy;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private MainActivity main;

    @Before
    public void csjStart() throws Exception {
        AJProxy.isCsj = true;
        main = Phone.start();
    }

    private void page(String name, String args) throws Exception {
        Phone.page(main, name, args);
        Phone.settle(0);
    }

    @Test
    public void bannerAndExpressShowOnTheWindowAndClose() throws Exception {
        page("showBannerCsj", "\"csj-banner\"");
        assertEquals(1, Phone.ads(main).size());
        page("closeBannerCsj", "");
        assertEquals(0, Phone.ads(main).size());
        page("showExpressCsj", "\"csj-express\"");
        assertEquals(1, Phone.ads(main).size());
        page("closeExpressCsj", "");
        assertEquals(0, Phone.ads(main).size());
    }

    @Test
    public void interstitialPlaysAndIsReported() throws Exception {
        Phone.stats.received.clear();
        page("showInterCsj", "\"csj-inter\"");
        // Each poll waits up to 10 seconds because posts run on their own threads. The order of
        // the two posts is not assumed, so both field sets are searched in the joined text.
        String shown = Phone.stats.received.poll(10, TimeUnit.SECONDS);
        String completed = Phone.stats.received.poll(10, TimeUnit.SECONDS);
        assertTrue(shown + completed, (shown + completed).contains("\"a\":1,\"b\":0,\"c\":0"));
        assertTrue(shown + completed, (shown + completed).contains("\"a\":0,\"b\":0,\"c\":1"));
    }

    @Test
    public void rewardVideoRewardsAndLoadsTheNext() throws Exception {
        page("showVideoCsj", "\"csj-video\"");
        assertEquals(1, Collections.frequency(Phone.sent(), "videoReward,csj-video"));
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AJProxy")) {
            if (item.msg.equals("onRewardVideoAdLoad")) loads++;
        }
        // Counts AJProxy log lines that read onRewardVideoAdLoad. Two are expected: the load for
        // this show and the next one.
        assertEquals(2, loads);
    }

    @Test
    public void blankCodeIdAnswersVideoFail() throws Exception {
        // The argument text is passed as a JavaScript argument list: an empty code id, then isPlay
        // true.
        page("loadVideoCsj", "\"\", true");
        assertTrue(Phone.sent().contains("videoFail"));
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }
}
