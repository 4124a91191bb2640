package deals.coupons.promo.seprate;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.helpers.Prefs;

/**
 * Starts Firebase, applies the saved night mode and sets the remote-config defaults before any
 * screen reads them; a fetch then runs in the background.
 */
public class DealsApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        applyNightMode(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Task<Void> defaults = remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The defaults are written on a background thread; screens read them right after start.
        while (!defaults.isComplete()) {
            SystemClock.sleep(5);
        }
        remoteConfig.fetchAndActivate();
    }

    /** Applies the night-mode choice saved in Prefs. */
    public static void applyNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(Prefs.isDarkMode(context)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
