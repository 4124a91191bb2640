/*
 * Builds the home screen once ButterKnife has filled the annotated view fields. Two parallel
 * string arrays from resources feed a pager of store pages, the search box starts SearchActivity
 * with its text, and the drawer switch stores the night-mode choice in Prefs and then applies it
 * through DealsApp. The ads item is shown or hidden once, from the remote-config value whose key
 * is the adsEnabled string, read after DealsApp has set the defaults.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.DealsApp;
import deals.coupons.promo.seprate.helpers.Prefs;

import me.relex.circleindicator.CircleIndicator;

/**
 * Main screen: the stores in a pager, a search box that opens SearchActivity, and a drawer with
 * the night-mode switch, rating and the ads item.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.viewWallPager)
    ViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.enableDarkModeSwitch)
    Switch enableDarkModeSwitch;
    @BindView(R.id.rate)
    LinearLayout rate;
    @BindView(R.id.ivCross)
    ImageView ivCross;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.adItemContainer)
    LinearLayout adItemContainer;
    @BindView(R.id.adItem)
    TextView adItem;
    @BindView(R.id.searchPreferenceLayout)
    LinearLayout searchPreferenceLayout;
    String[] names;
    String[] links;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView, since the bindings are looked up in the layout just set;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));
        // The empty title keeps the action bar's own title blank, so that only toolbarTitle shows
        // the app name.
        setTitle("");
        toolbarTitle.setText(R.string.app_name);

        // names and links are read by the same index, so the two arrays must keep the same order
        // and links must be at least as long as names; getCount looks at names alone.
        names = getResources().getStringArray(R.array.store_names);
        links = getResources().getStringArray(R.array.store_links);
        viewPager.setAdapter(new StoresAdapter());
        circleIndicator.setViewPager(viewPager);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear cross only while there is text; clearing through the cross fires
                // this again with length 0 and hides it.
                ivCross.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box starts nothing, yet the search action is still consumed by
                // returning true; every other action returns false and falls through to default
                // handling.
                if (etSearch.length() > 0)
                    startActivity(new Intent(this, SearchActivity.class).putExtra("query", etSearch.getText().toString()));
                return true;
            }
            return false;
        });
        ivCross.setOnClickListener(v -> etSearch.setText(""));

        enableDarkModeSwitch.setChecked(Prefs.isDarkMode(this));
        // Saving comes before applying, so a screen recreated by the mode change reads the new
        // value when it sets the switch above.
        enableDarkModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Prefs.saveDarkMode(isChecked, this);
            DealsApp.applyNightMode(this);
        });
        // The store link is the play_store_url string with the package name appended.
        rate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.play_store_url) + getPackageName()))));
        adItemContainer.setVisibility(FirebaseRemoteConfig.getInstance()
                .getValue(getString(R.string.adsEnabled)).asBoolean() ? View.VISIBLE : View.GONE);
    }

    /**
     * One page a store. A tap opens the store's site, with its place counted from 1.
     */
    private class StoresAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the TextView itself, as returned by instantiateItem, so identity
            // is the whole check.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(MainActivity.this);
            page.setText(names[position]);
            page.setTextSize(32);
            page.setGravity(Gravity.CENTER);
            // The position goes out counted from 1, so the first store, Amazon in the shipped
            // arrays, arrives as 1; each page's lambda captures its own position.
            page.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, WebViewActivity.class)
                    .putExtra("websiteName", names[position])
                    .putExtra("websiteLink", links[position])
                    .putExtra("position", position + 1)));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
