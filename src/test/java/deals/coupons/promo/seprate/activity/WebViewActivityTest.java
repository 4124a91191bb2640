/*
 * Covers WebViewActivity opened from an intent naming eBay: the title and first load, the progress
 * bar, links kept inside the view, refresh, back through history, the favourite toggle with its
 * MYFAV row and icon plus the FavouritesActivity list, and the share and favourites menu items.
 * AdsTest reuses open.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.db.FeedReaderDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Builds the screen as a store tap would, with a name, a link and a position counted from 1;
     * the favourite test shows that position 2 has the favourite item and position 0 does not.
     */
    static WebViewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("websiteName", "eBay").putExtra("websiteLink", "https://www.ebay.com").putExtra("position", position);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Waits for the favourite lookup that runs on a background thread. */
    static void awaitLookup(WebViewActivity activity) throws InterruptedException {
        // The flag is cleared first, so a lookup that finished earlier cannot end this wait at
        // once; each round sleeps, then idles the main looper so work posted to the main thread
        // can run and set the flag.
        activity.favLookupDone = false;
        while (!activity.favLookupDone) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheSiteAndBackStepsThroughPages() {
        WebViewActivity web = open(1);
        ShadowWebView webView = shadowOf(web.webView);
        assertEquals("eBay", web.toolbarTitle.getText().toString());
        assertEquals("https://www.ebay.com", webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        webView.getWebViewClient().onPageFinished(web.webView, "https://www.ebay.com");
        // The progress bar stays up from the first load until the client reports the page
        // finished.
        assertEquals(View.GONE, web.progressBar.getVisibility());

        // Returning true here goes with the client loading the link in this same view, as the last
        // loaded URL shows.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.ebay.com/deals"));
        assertEquals("https://www.ebay.com/deals", webView.getLastLoadedUrl());
        web.toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        // Refresh loads the intent's link again, not the page last followed.
        assertEquals("https://www.ebay.com", webView.getLastLoadedUrl());
        webView.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        // With history present, back steps once within the view and the screen stays open.
        assertFalse(web.isFinishing());
    }

    @Test
    public void favouriteTogglesItsRowAndIcon() throws Exception {
        WebViewActivity web = open(2);
        Menu menu = web.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_fav).isVisible());
        menu.performIdentifierAction(R.id.action_fav, 0);
        awaitLookup(web);
        // One toggle adds exactly one MYFAV row and shows the filled icon.
        assertEquals(1, DatabaseUtils.queryNumEntries(web.db, "MYFAV"));
        assertEquals(R.drawable.ic_filled, shadowOf(menu.findItem(R.id.action_fav).getIcon()).getCreatedFromResId());

        // The saved site is listed, and a tap opens it.
        FavouritesActivity favourites = Robolectric.setupActivity(FavouritesActivity.class);
        ListView list = favourites.findViewById(R.id.favList);
        assertEquals(1, list.getCount());
        // The list's first row is the site saved above, so the tap sends its name and link.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("eBay", intent.getStringExtra("websiteName"));
        assertEquals("https://www.ebay.com", intent.getStringExtra("websiteLink"));

        menu.performIdentifierAction(R.id.action_fav, 0);
        awaitLookup(web);
        assertEquals(0, DatabaseUtils.queryNumEntries(web.db, "MYFAV"));
        assertEquals(R.drawable.ic_unfilled, shadowOf(menu.findItem(R.id.action_fav).getIcon()).getCreatedFromResId());

        assertFalse(open(0).toolbar.getMenu().findItem(R.id.action_fav).isVisible());
    }

    @Test
    public void menuSharesAndOpensFavourites() {
        WebViewActivity web = open(1);
        Menu menu = web.toolbar.getMenu();
        menu.performIdentifierAction(R.id.share_rate, 0);
        // Each share goes through a chooser, so the shared intent sits in the chooser's
        // EXTRA_INTENT extra.
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is download_text, a newline, then play_store_url followed by the package
        // name.
        assertEquals(web.getString(R.string.download_text) + "\n" + web.getString(R.string.play_store_url) + "deals.coupons.promo",
                share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.share_same_site, 0);
        share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(web.getString(R.string.look_what_i_foun) + "\neBay", share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.action_my_fav, 0);
        assertEquals(FavouritesActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
