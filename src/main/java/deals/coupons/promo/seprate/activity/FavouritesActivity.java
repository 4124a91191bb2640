/*
 * Queries every MYFAV row once in onCreate and feeds the cursor to a one-line list that shows each
 * site name. A tap moves the same cursor to the tapped row and sends that row's name and link to
 * WebViewActivity. The cursor and the helper stay open for the screen's whole life and are closed
 * together in onDestroy.
 */
package deals.coupons.promo.seprate.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import deals.coupons.promo.R;
import deals.coupons.promo.seprate.db.FeedReaderDbHelper;

/**
 * Lists the sites saved in MYFAV. Tapping one opens it in WebViewActivity.
 */
public class FavouritesActivity extends AppCompatActivity {

    FeedReaderDbHelper dbHelper;
    Cursor cursor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);

        dbHelper = new FeedReaderDbHelper(this);
        cursor = dbHelper.getReadableDatabase().query("MYFAV",
                new String[]{"_id", "favWebsite", "websiteLink"}, null, null, null, null, null);
        ListView favList = findViewById(R.id.favList);
        favList.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{"favWebsite"}, new int[]{android.R.id.text1}, 0));
        favList.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter and this listener share one cursor, so it must be moved to the tapped
            // row before reading; columns 1 and 2 follow the projection order, favWebsite then
            // websiteLink.
            cursor.moveToPosition(position);
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("websiteName", cursor.getString(1))
                    .putExtra("websiteLink", cursor.getString(2)));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cursor.close();
        dbHelper.close();
    }
}
