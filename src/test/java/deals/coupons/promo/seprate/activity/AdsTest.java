/*
 * Drives the exit counter kept in Prefs through WebViewActivity and SearchActivity. A stored count
 * of 2 rises to 3 and the screen simply closes, while a stored count of 3 is reset to 0 and an
 * interstitial listener is set. With ads switched off in remote config, neither the banner nor the
 * count moves.
 */
package deals.coupons.promo.seprate.activity;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.helpers.Prefs;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static deals.coupons.promo.seprate.activity.WebViewActivityTest.open;
import static org.junit.Assert.*;

/** The exit counter with the shipped adsCount of 3, and the banners. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void backBelowTheLimitCountsAndCloses() {
        WebViewActivity web = open(1);
        assertEquals(View.VISIBLE, web.adView.getVisibility());
        Prefs.saveNumberOfClicks("2", web);
        web.onBackPressed();
        assertEquals("3", Prefs.getNumberOfClicks(web));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboveTheLimitOffersTheInterstitialAndResets() {
        WebViewActivity web = open(1);
        Prefs.saveNumberOfClicks("3", web);
        // The home menu item is the other way out, and it follows the same counter path as back.
        web.toolbar.getMenu().performIdentifierAction(R.id.action_home, 0);
        assertEquals("0", Prefs.getNumberOfClicks(web));
        assertNotNull(web.mInterstitialAd.getAdListener());
        // No ad is loaded here, so the screen closes at once.
        assertTrue(web.isFinishing());

        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        Prefs.saveNumberOfClicks("3", search);
        search.onBackPressed();
        assertEquals("0", Prefs.getNumberOfClicks(search));
        assertNotNull(search.mInterstitialAd.getAdListener());
        assertTrue(search.isFinishing());
    }

    @Test
    public void noBannerOrCountWhenAdsAreDisabled() throws InterruptedException {
        // The override replaces the shipped default for the adsEnabled key only; the loop idles
        // the main looper between checks, so anything queued on the main thread can run while the
        // task finishes.
        Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("adsEnabled", false));
        while (!defaults.isComplete()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        WebViewActivity web = open(1);
        assertEquals(View.GONE, web.adView.getVisibility());
        web.onBackPressed();
        // With ads off, the count stays at its default instead of rising to 1.
        assertEquals("0", Prefs.getNumberOfClicks(web));
        assertTrue(web.isFinishing());
    }
}
