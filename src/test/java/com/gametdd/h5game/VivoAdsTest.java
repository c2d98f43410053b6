/*
 * Robolectric tests of the default ad path, each on a freshly started game. Each test calls bridge
 * methods by name through page, which also settles the main looper. It then checks the ad views in
 * the activity and the messages sent to the page. Covered cases: banner show, close and empty-id
 * failure; image and video interstitials and a blank id; and reward video with reward, not-loaded
 * answer and reload after 3 seconds. Also covered: express margins and gravity, icon fallback to a
 * second id, and native ads in both layouts with close and click.
 */
package com.gametdd.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.nativead.NativeResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import edu.AJProxy;
import edu.fenvedor.Comm;
import edu.fenvedor.NativeAdView;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class VivoAdsTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = Phone.start();
    }

    private void page(String name, String args) throws Exception {
        Phone.page(main, name, args);
        Phone.settle(0);
    }

    private int count(String message) {
        // Collections.frequency counts whole-message matches only, so an id must be written out in
        // full, as in videoReward,id.
        return Collections.frequency(Phone.sent(), message);
    }

    @Test
    public void bannerShowsOnTheWindowAndCloses() throws Exception {
        page("showBanner", "\"banner-1\", 30, 0, 80, \"0,0,0,10\"");
        assertEquals(1, Phone.ads(main).size());
        page("closeBanner", "");
        assertEquals(0, Phone.ads(main).size());
        page("showBanner", "\"\", 30, 0, 80, \"\"");
        assertEquals(1, count("bannerFail"));
    }

    @Test
    public void interstitialShowsImageAndVideo() throws Exception {
        page("showInter", "\"inter-1\", \"image\"");
        page("showInter", "\"inter-2\", \"video\"");
        assertEquals(2, count("interShow"));
        page("showInter", "\" \", \"image\"");
        assertEquals(1, count("interFail"));
    }

    @Test
    public void rewardVideoRewardsThenLoadsAgainAfterThreeSeconds() throws Exception {
        String id = AJProxy.videoId;
        // The single videoReady comes from the video loaded during start-up.
        assertEquals(1, count("videoReady"));
        page("showVideo", "\"" + id + "\"");
        assertEquals(1, count("videoReward," + id));
        // A second show right after the reward gets videoNotLoad. The next videoReady appears only
        // once 3 more seconds are settled.
        page("showVideo", "\"" + id + "\"");
        assertEquals(1, count("videoNotLoad"));
        assertEquals(1, count("videoReady"));
        Phone.settle(3000);
        assertEquals(2, count("videoReady"));
        page("loadVideo", "\"\"");
        assertEquals(1, count("videoFail"));
    }

    @Test
    public void expressShowsWithItsMarginsAndCloses() throws Exception {
        // Gravity 17 equals Gravity.CENTER (16 for vertical plus 1 for horizontal). The margins
        // list starts with left 10 and top 20 in dp, and the ad's grandparent carries the layout
        // params.
        page("showExpress", "\"express-1\", 300, 200, 17, \"10,20,0,0\"");
        View frame = (View) Phone.ads(main).get(0).getParent().getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(Comm.dpToPx(10), params.leftMargin);
        assertEquals(Comm.dpToPx(20), params.topMargin);
        assertEquals(Gravity.CENTER, params.gravity);
        page("closeExpress", "");
        assertEquals(0, Phone.ads(main).size());
    }

    @Test
    public void iconShowsAtXyAndTriesTheSecondIdAfterAFailure() throws Exception {
        // In the id list " ,icon-2", the blank first entry fails and sends iconFail, so the second
        // id is used. The expected margins are exactly 30 and 40, with no dp conversion, unlike
        // the express case.
        page("showIcon", "\" ,icon-2\", 30, 40");
        assertEquals(1, count("iconFail"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Phone.ads(main).get(0).getLayoutParams();
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);
        page("closeIcon", "");
        assertEquals(0, Phone.ads(main).size());
    }

    @Test
    public void nativeAdShowsClosesAndClicks() throws Exception {
        page("loadNative", "\"native-1\"");
        // An empty corner string rounds all corners. The stub's default material mode gives the
        // image-only layout, so title is null. The content holds two children: the WebView and the
        // ad root.
        page("showNative", "\"native-1\", 10, 20, 300, 100, 8, \"\"");
        FrameLayout content = main.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertNull(NativeAdView.title);
        assertEquals(1, Phone.ads(main).size());
        // Closing should send nativeClose with the id and remove the root, leaving one child.
        NativeAdView.button_close.performClick();
        assertEquals(1, count("nativeClose,native-1"));
        assertEquals(1, content.getChildCount());

        // Material mode 1 in the stub leads to the text layout with title and icon. The static
        // field is set back to 2 at the end for later tests.
        NativeResponse.materialMode = 1;
        page("loadNative", "\"native-1\"");
        page("showNative", "\"native-1\", 10, 20, 300, 100, 8, \"1,1,0,0\"");
        assertEquals("广告标题", NativeAdView.title.getText().toString());
        assertEquals(View.VISIBLE, NativeAdView.img_icon.getVisibility());
        NativeAdView.button_AD.performClick();
        assertEquals(1, count("nativeClick,native-1"));
        // The click also removes the ad, leaving only the WebView.
        assertEquals(1, content.getChildCount());
        NativeResponse.materialMode = 2;
    }
}
