/*
 * Takes a search URL prefix and a query as arguments, builds a WebView as its whole view and loads
 * the prefix followed by the encoded query. While started it is registered on the default
 * EventBus, so each UpdateWebView replaces the query and reloads, including the last sticky one,
 * which is delivered on registering. The view is created before onStart, so the web view exists
 * whenever an event arrives.
 */
package deals.coupons.promo.seprate.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.helpers.UpdateWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One search tab: a WebView that loads its site's search URL with the query, and again with
 * every new query that the search screen posts.
 */
public class SearchFragment extends Fragment {
    private String url;
    private String query;
    private WebView webView;

    public static SearchFragment newInstance(String url, String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the bundle written by newInstance, which is also what the
        // framework restores when it recreates the fragment.
        url = getArguments().getString("url");
        query = getArguments().getString("query");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = (WebView) inflater.inflate(R.layout.fragment_search, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the tab.
        webView.setWebViewClient(new WebViewClient());
        load();
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateWebView(UpdateWebView event) {
        // The new query is kept, so a view created later loads the latest query too.
        query = event.query;
        load();
    }

    private void load() {
        // The prefix must end where the query belongs: the eBay prefix ending in _nkw= with the
        // query red shoes gives _nkw=red%20shoes, because Uri.encode turns the space into %20.
        webView.loadUrl(url + Uri.encode(query));
    }
}
