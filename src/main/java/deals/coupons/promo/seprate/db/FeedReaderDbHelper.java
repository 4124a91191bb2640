package deals.coupons.promo.seprate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. MYFAV holds the favourite sites by name and link.
 */
public class FeedReaderDbHelper extends SQLiteOpenHelper {

    public FeedReaderDbHelper(Context context) {
        super(context, "FeedReader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MYFAV (_id INTEGER PRIMARY KEY, favWebsite TEXT, websiteLink TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
