/*
 * Shows a search screen that passes one query to three remotely configured sites, each in its own
 * tab, and lets the user send a new query. onCreate binds the views and starts loading an
 * interstitial ad. It shows or hides the banner by a remote flag, fills the search box from the
 * "query" extra, and builds three SearchFragment pages from remote-config URLs and names. Pressing
 * search on the keyboard logs an analytics event and posts the current text as a sticky
 * UpdateWebView event. Leaving goes through a shared click counter in Prefs, which decides whether
 * the interstitial is shown first.
 */
package deals.coupons.promo.seprate.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.adapter.ViewPagerAdapter;
import deals.coupons.promo.seprate.fragment.SearchFragment;
import deals.coupons.promo.seprate.helpers.M;
import deals.coupons.promo.seprate.helpers.Prefs;
import deals.coupons.promo.seprate.helpers.UpdateWebView;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCross)
    ImageView ivCross;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.adView)
    AdView mAdView;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    InterstitialAd mInterstitialAd;
    M m;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    ViewPagerAdapter viewPagerAdapter;
    SearchFragment searchFragment;

    /**
     * Scratch value for the click counter read in countExitAndLeave.
     */
    int count = 0;
    /**
     * Current search text. It starts from the "query" extra and follows each non-empty edit, so
     * clearing the box leaves the previous text here.
     */
    String queryString ="";

    @Override
    public void onBackPressed() {
        // Back always goes through the ad counter instead of closing directly.
        countExitAndLeave();
    }

    /**
     * Adds one exit to the counter in Prefs. When the count exceeds the remote adsCount, it shows
     * the interstitial, or just finishes if none is loaded, and resets the counter to "0".
     * Example: with adsCount 3, a stored 3 becomes 4, and 4 > 3, so the ad path runs; a stored 2
     * becomes 3, which is not greater, so the screen simply finishes. With ads off the counter is
     * left untouched.
     */
    private void countExitAndLeave() {
        if (mFirebaseRemoteConfig.getValue(getString(R.string.adsEnabled)).asBoolean()) {
            // Prefs keeps the count as a string, so it is parsed here and written back as a
            // string; a non-numeric stored value makes parseInt throw.
            count = Integer.parseInt(Prefs.getNumberOfClicks(SearchActivity.this));
            count = count + 1;
            Prefs.saveNumberOfClicks(""+count,SearchActivity.this);
            // Compares the value read back from Prefs, not the local count, against the remote
            // threshold.
            if (Integer.parseInt(Prefs.getNumberOfClicks(SearchActivity.this)) > Integer.parseInt(mFirebaseRemoteConfig.getString(getString(R.string.adsCount)))) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
                // A shown ad finishes the activity from the listener, when it closes.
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
                // The reset happens whenever the threshold was passed, whether or not an ad was
                // loaded.
                Prefs.saveNumberOfClicks("0",SearchActivity.this);
            } else {
                finish();
            }

        } else {
            finish();
        }
    }
    private void initViews() {
        // Set first: setSupportActionBar replaces the toolbar's navigation listener.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Empty title, so the activity label is not drawn over the custom toolbar.
        setTitle("");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
        // Loading starts here so the ad may be ready by the time the user leaves. The request is
        // marked with the test device id from resources.
        mInterstitialAd = new InterstitialAd(SearchActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interAdId));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build());
        m = new M();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        if (mFirebaseRemoteConfig.getValue(getString(R.string.adsEnabled)).asBoolean()) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(m.getBannerAds());
        } else
            mAdView.setVisibility(View.GONE);
        searchFragment=new SearchFragment();
        // getStringExtra returns null when the extra is absent, and that value is then handed to
        // the search box and the pages.
        queryString=getIntent().getStringExtra("query");

        tabs.setupWithViewPager(viewPager);
        etSearch.setText(queryString);
        // Puts the cursor after the prefilled text.
        etSearch.setSelection(etSearch.length());
        // Shown even if the prefilled query is empty. Later edits keep it in step with the text.
        ivCross.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only non-empty text updates queryString, so a search after clearing the box
                // still sends the last non-empty query.
                if (s.length()>0){
                    queryString=s.toString();
                    ivCross.setVisibility(View.VISIBLE);

                }else {

                    ivCross.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handles only the keyboard's search action. Returning true consumes it, and false leaves
        // other actions to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                // When M.isInternet returns false, the keyboard is still hidden but nothing is
                // logged or posted.
                if (M.isInternet(SearchActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("search", true);
                    bundle.putString("query", queryString);
                    FirebaseAnalytics.getInstance(SearchActivity.this).logEvent("action", bundle);
                    // Posted sticky, so subscribers that register after this post still receive
                    // the latest query.
                    EventBus.getDefault()
                            .postSticky(new UpdateWebView(queryString));
                }
                return true;
            }
            return false;
        });
        ivCross.setOnClickListener(v -> {
            etSearch.setText("");
        });

        // A query posted during an earlier visit must not replace the one this visit opens with.
        EventBus.getDefault().removeStickyEvent(UpdateWebView.class);
        setupViewPager();
    }

    /**
     * Hides the soft keyboard. When nothing has focus it falls back to a new unattached View, so
     * there is always a view to ask for a window token.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Builds exactly three tabs, in the order one, two, three. Each page gets its remote URL and
     * the opening query, and the remote name becomes its tab title.
     */
    private void setupViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());



        viewPagerAdapter.addFragment(SearchFragment.newInstance(mFirebaseRemoteConfig.getValue(getString(R.string.urlOne)).asString(),queryString),
                mFirebaseRemoteConfig.getValue(getString(R.string.nameOne)).asString());

        viewPagerAdapter.addFragment(SearchFragment.newInstance(mFirebaseRemoteConfig.getValue(getString(R.string.urlTwo)).asString(),queryString),
                mFirebaseRemoteConfig.getValue(getString(R.string.nameTwo)).asString());

        viewPagerAdapter.addFragment(SearchFragment.newInstance(mFirebaseRemoteConfig.getValue(getString(R.string.urlThree)).asString(),queryString),
                mFirebaseRemoteConfig.getValue(getString(R.string.nameThree)).asString());

        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side alive, so all three pages stay created while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);

    }
}
