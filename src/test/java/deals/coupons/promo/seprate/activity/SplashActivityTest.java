/*
 * Checks both start-up paths of SplashActivity. Online, it waits 1.5 seconds, then opens
 * MainActivity and finishes. Offline, it shows a dialog that neither back nor an outside touch
 * dismisses, and only the dialog's close button finishes the screen, without opening anything.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import deals.coupons.promo.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes M.isInternet return false, since that check needs a
        // non-null, connected NetworkInfo.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineOpensMainScreenAfterDelay() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // At 1400 ms nothing has started yet; the next 100 ms crosses the 1.5 s mark.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogOnlyClosesWithItsButton() {
        goOffline();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.dialog_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(splash.getString(R.string.no_internet), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back on the dialog leaves it showing, so the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals(splash.getString(R.string.close), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button queued on the main thread before checking that the screen is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
