/*
 * Starts SearchActivity with the query red shoes after a stale sticky query has been posted. It
 * then checks the three tabs named by remote config, and that each tab's WebView loads its site's
 * search prefix with the encoded query, both at start and after a new search. Offline, a new
 * search reloads nothing.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import deals.coupons.promo.seprate.helpers.UpdateWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Search prefixes in tab order; each tab's loaded URL is the prefix followed by the encoded
     * query.
     */
    static final String[] URLS = {"https://www.amazon.com/s?k=", "https://www.ebay.com/sch/i.html?_nkw=", "https://www.walmart.com/search?q="};
    SearchActivity search;

    @Before
    public void setUp() {
        // A query from an earlier visit of the screen.
        EventBus.getDefault().postSticky(new UpdateWebView("old"));
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", "red shoes")).setup().get();
    }

    private void assertTabsLoad(String encodedQuery) {
        for (int i = 0; i < 3; i++) {
            // A tab's fragment view is its WebView, since SearchFragment returns the WebView
            // itself from onCreateView.
            WebView webView = (WebView) search.viewPagerAdapter.getItem(i).getView();
            assertEquals(URLS[i] + encodedQuery, shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void tabsNamedByRemoteConfigSearchTheQuery() {
        assertEquals(3, search.tabs.getTabCount());
        assertEquals("Amazon", search.tabs.getTabAt(0).getText());
        assertEquals("eBay", search.tabs.getTabAt(1).getText());
        assertEquals("Walmart", search.tabs.getTabAt(2).getText());
        assertEquals("red shoes", search.etSearch.getText().toString());
        // The space is encoded as %20, and the stale old query does not win over the one from the
        // intent.
        assertTabsLoad("red%20shoes");

        search.etSearch.setText("tv");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTabsLoad("tv");
    }

    @Test
    public void offlineSendsNothingAndCrossClears() {
        SplashActivityTest.goOffline();
        search.etSearch.setText("radio");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tabs keep the first query, so offline the new text never reaches them.
        assertTabsLoad("red%20shoes");

        search.ivCross.performClick();
        assertEquals(0, search.etSearch.length());
        assertEquals(View.GONE, search.ivCross.getVisibility());
    }
}
