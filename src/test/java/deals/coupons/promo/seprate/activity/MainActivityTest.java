/*
 * Checks the home screen against the shipped resources: five stores with one indicator dot each,
 * the store tap, the search box and its cross, the drawer with rating and ads item, and the
 * night-mode switch through a recreation and an app restart.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;

import deals.coupons.promo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so bindings and listeners are in place; the
        // controller is kept because the night-mode change replaces the activity it holds.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void tappingAStoreOpensItsSite() {
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals(5, main.circleIndicator.getChildCount());
        // Only the first page is tapped, so the expected extras are those of index 0, with
        // position 0 + 1 = 1.
        main.viewPager.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Amazon", intent.getStringExtra("websiteName"));
        assertEquals("https://www.amazon.com", intent.getStringExtra("websiteLink"));
        assertEquals(1, intent.getIntExtra("position", 0));
    }

    @Test
    public void searchOpensSearchScreenOnlyWithText() {
        main.etSearch.setText("shoes");
        assertEquals(View.VISIBLE, main.ivCross.getVisibility());
        main.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shoes", intent.getStringExtra("query"));

        main.ivCross.performClick();
        assertEquals(0, main.etSearch.length());
        assertEquals(View.GONE, main.ivCross.getVisibility());
        // With the box empty, the action is still consumed but starts nothing, so no intent is
        // queued.
        main.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void drawerSwitchesNightModeAndRates() {
        assertEquals(View.VISIBLE, main.adItemContainer.getVisibility());
        // Clicks every ImageButton in the toolbar, and these include the navigation icon that
        // opens the drawer.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        // Advances the main looper by a second, so the drawer's scheduled opening steps run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The drawer slides in as the window draws.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(main.mDrawerLayout.isDrawerVisible(GravityCompat.START));

        main.rate.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected link ends in deals.coupons.promo, the value getPackageName gives here.
        assertEquals(Uri.parse(main.getString(R.string.play_store_url) + "deals.coupons.promo"), intent.getData());

        main.enableDarkModeSwitch.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The mode change recreates the screen, so the controller now holds a new activity whose
        // switch was set from the saved choice.
        assertTrue(controller.get() != main && controller.get().enableDarkModeSwitch.isChecked());
        // A restart of the app applies the saved choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Running the application's onCreate again replays DealsApp start-up, which reads Prefs
        // and sets the mode back to night.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night mode is static: later tests start in day mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
