/*
 * Wraps one private preferences file named prefs. Each value has a getter with a default and a
 * saver that writes through apply, so a saved value reads back at once in the same process while
 * the disk write finishes later.
 */
package deals.coupons.promo.seprate.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in shared preferences: the exit count towards an interstitial, kept as a string,
 * and the night-mode choice.
 */
public class Prefs {
    private static final String NUMBER_OF_CLICKS = "numberOfClicks";
    private static final String DARK_MODE = "darkMode";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String getNumberOfClicks(Context context) {
        // Stored as text: a missing value reads as "0", and callers must parse it to count.
        return get(context).getString(NUMBER_OF_CLICKS, "0");
    }

    public static void saveNumberOfClicks(String clicks, Context context) {
        get(context).edit().putString(NUMBER_OF_CLICKS, clicks).apply();
    }

    public static boolean isDarkMode(Context context) {
        return get(context).getBoolean(DARK_MODE, false);
    }

    public static void saveDarkMode(boolean darkMode, Context context) {
        get(context).edit().putBoolean(DARK_MODE, darkMode).apply();
    }
}
