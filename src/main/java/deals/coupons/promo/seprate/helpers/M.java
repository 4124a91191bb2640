package deals.coupons.promo.seprate.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

/**
 * Small helpers shared by the screens: the connectivity check and the banner ad request.
 */
public class M {

    public static boolean isInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public AdRequest getBannerAds() {
        return new AdRequest.Builder().build();
    }
}
