/*
 * Shows one website in a WebView. A toolbar menu lets the user reload, share, go home, open the
 * favourites list, and add or remove the site in the MYFAV table. onCreate opens the database,
 * loads the "websiteLink" extra and starts a background NotifyAboutFav lookup by site name. The
 * lookup's cursor is shared state: the menu reads its row count to pick the filled or unfilled
 * star, and the favourite toggle uses it to choose delete or insert. Back steps through page
 * history first, then uses the Prefs click counter that may show an interstitial.
 */
package deals.coupons.promo.seprate.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.db.FeedReaderDbHelper;
import deals.coupons.promo.seprate.helpers.M;
import deals.coupons.promo.seprate.helpers.Prefs;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Opened in onCreate and closed in onDestroy. db is the handle used for every query, insert
     * and delete here.
     */
    FeedReaderDbHelper dbHelper;
    SQLiteDatabase db;
    @BindView(R.id.adView)
    AdView adView;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    InterstitialAd mInterstitialAd;
    M m;
    /**
     * Result of the latest favourite lookup by site name. Each NotifyAboutFav run replaces it and
     * then closes the cursor it replaced.
     */
    Cursor cursor;
    int count = 0;

    String websiteLink = "";
    String webSiteName = "";

    boolean byClickingButton = false;
    /**
     * Becomes true after the first lookup finishes. Until then the menu keeps the star icon from
     * the menu resource.
     */
    boolean favLookupDone = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        dbHelper = new FeedReaderDbHelper(WebViewActivity.this);
        db = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interAdId));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build());

        setSupportActionBar(toolbar);

        if (getIntent().getStringExtra("websiteName") != null)
            webSiteName = getIntent().getStringExtra("websiteName");
        toolbarTitle.setText(webSiteName);
        setTitle("");
        m = new M();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        if (mFirebaseRemoteConfig.getValue(getString(R.string.adsEnabled)).asBoolean()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(m.getBannerAds());
        } else
            adView.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // Creating the client runs its constructor, which shows the progress bar before the first
        // load starts.
        webView.setWebViewClient(new HelloWebViewClient());

        if (getIntent().getStringExtra("websiteLink") != null)
            websiteLink = getIntent().getStringExtra("websiteLink");


        webView.loadUrl(websiteLink);

        // Starts the first favourite lookup; the star icon is only set after it completes.
        new NotifyAboutFav(webSiteName).execute();
    }

    /**
     * Adds one exit to the stored click count. Once the count exceeds the remote adsCount, the
     * interstitial is shown if loaded, otherwise the screen finishes, and the count resets to "0".
     * Example: with adsCount 2, a stored 2 becomes 3, and 3 > 2, so the ad path runs.
     */
    private void countExitAndLeave() {
        if (mFirebaseRemoteConfig.getValue(getString(R.string.adsEnabled)).asBoolean()) {
            count = Integer.parseInt(Prefs.getNumberOfClicks(WebViewActivity.this));
            count = count + 1;
            Prefs.saveNumberOfClicks(""+count,WebViewActivity.this);

            // Compares the value read back from Prefs, not the local count.
            if (Integer.parseInt(Prefs.getNumberOfClicks(WebViewActivity.this)) > Integer.parseInt(mFirebaseRemoteConfig.getString(getString(R.string.adsCount)))) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        finish();
                    }
                });
                Prefs.saveNumberOfClicks("0",WebViewActivity.this);
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // History navigation wins; the counter only runs when the WebView has no earlier page.
        if (webView.canGoBack())
            webView.goBack();
        else
            countExitAndLeave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the last lookup cursor before closing the helper, which also closes its open
        // database.
        if (cursor != null)
            cursor.close();
        dbHelper.close();
    }

    /**
     * Shows the progress bar when it is created and hides it after each finished page.
     */
    private class HelloWebViewClient extends WebViewClient {
        private HelloWebViewClient() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cursor is read only after a lookup has completed, so it is set by then.
        if (favLookupDone) {
            if (cursor.getCount() > 0)
                menu.findItem(R.id.action_fav).setIcon(ContextCompat.getDrawable(WebViewActivity.this, R.drawable.ic_filled));
            else
                menu.findItem(R.id.action_fav).setIcon(ContextCompat.getDrawable(WebViewActivity.this, R.drawable.ic_unfilled));
        }

        menu.findItem(R.id.share_same_site).setTitle("Share " + webSiteName);

        // The "position" extra defaults to 0, and position 0 hides the favourite action entirely.
        if (getIntent().getIntExtra("position", 0) == 0) {
            menu.findItem(R.id.action_fav).setVisible(false);
        } else {
            menu.findItem(R.id.action_fav).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                countExitAndLeave();
                return true;
            case R.id.action_refresh:
                // Reloads the starting link, not the current page, and then rebuilds the menu.
                webView.loadUrl(websiteLink);
                invalidateOptionsMenu();
                return true;
            case R.id.action_fav:
                // Toggles using the last lookup. An existing entry is deleted by site name, which
                // removes every row with that name. Otherwise a row with the name and link is
                // inserted. A tap before the first lookup has ended does nothing.
                if (cursor == null)
                    return true;
                // A row count above zero means the site is already saved, so this tap removes it.
                if (cursor.getCount() > 0) {
                    String[] selectionArgs = {webSiteName};
                    db.delete("MYFAV", "favWebsite=?", selectionArgs);
                    byClickingButton = false;

                } else {
                    ContentValues values = new ContentValues();
                    values.put("favWebsite", webSiteName);
                    values.put("websiteLink", websiteLink);
                    // Insert the new row
                    db.insert("MYFAV", null, values);
                    byClickingButton = true;

                }
                // The menu is rebuilt now, but the star follows the old cursor until the new
                // lookup posts its result.
                invalidateOptionsMenu();
                new NotifyAboutFav(webSiteName).execute();
                return true;
            case R.id.share_rate:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares the download text plus the store URL followed by this app's package name.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_text) + "\n" + getString(R.string.play_store_url) + getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "choose one"));
                return true;
            case R.id.share_same_site:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                // Shares only the site name, not its link.
                intent2.putExtra(Intent.EXTRA_TEXT, getString(R.string.look_what_i_foun) + "\n" + webSiteName);
                intent2.setType("text/plain");
                startActivity(Intent.createChooser(intent2, "choose one"));
                return true;
            case R.id.action_my_fav:
                startActivity(new Intent(WebViewActivity.this, FavouritesActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Queries MYFAV by site name off the UI thread and swaps the result into cursor. The old
     * cursor is closed on the UI thread after the swap, and then the menu is rebuilt.
     */
    private class NotifyAboutFav extends AsyncTask<Void, Void, Void> {
        String websiteName;
        Cursor previous;

        public NotifyAboutFav(String websiteName) {
            this.websiteName = websiteName;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            String[] projection = {
                    "_id",
                    "favWebsite"
            };

            String selection = "favWebsite = ?";
            String[] selectionArgs = {websiteName};

            // Remembered so it can be closed on the UI thread once the new cursor is in place.
            previous = cursor;
            cursor = db.query(
                    "MYFAV",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
            // once.
            runOnUiThread(() -> {
                if (previous != null)
                    previous.close();
                // From now on, onPrepareOptionsMenu sets the star from the cursor.
                favLookupDone = true;
                invalidateOptionsMenu();
            });
        }
    }
}
