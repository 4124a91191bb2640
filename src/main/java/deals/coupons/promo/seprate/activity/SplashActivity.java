/*
 * Shows a splash layout. When M.isInternet returns true, it opens MainActivity after 1.5 seconds
 * and finishes; otherwise it shows a dialog that cannot be dismissed except by its button, which
 * finishes the screen. It also starts an interstitial ad request. The delayed jump is removed in
 * onDestroy, so leaving early cancels it.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.helpers.M;

public class SplashActivity extends AppCompatActivity {


    private Handler handler;
    private Runnable runnable;

    AlertDialog.Builder builder;
    AlertDialog alert;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        builder = new AlertDialog.Builder(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interAdId));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build());
        ButterKnife.bind(this);
        if (M.isInternet(SplashActivity.this)) {
            exitSplash();
        } else
            makeDialog();

    }

    private void exitSplash() {
        handler = new Handler();
        runnable = this::navigate;
        // Delays 1500 ms. The runnable is kept in a field so onDestroy can remove this exact
        // callback.
        handler.postDelayed(runnable, 1500);
    }


    private void navigate() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finished so that Back from MainActivity does not return to the splash.
        finish();

    }

    private void makeDialog() {
        builder.setMessage(getString(R.string.no_internet))
                .setTitle(getString(R.string.dialog_title));

        // Not cancelable, so the close button, which finishes the splash, is the only way out.
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.close), (dialog, which) -> finish());

        alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is null when the dialog path ran, because exitSplash was never called.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }
}
