package app.books;

import android.content.Context;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the books by title and remembers the one chosen for the reader.
 */
public class BookListAdapter extends ArrayAdapter<String> {

    /**
     * Static so the reader screen finds the choice without an intent; each select overwrites the
     * previous book.
     */
    public static String selectedBookId;
    public static String selectedBookUrl;

    private final JSONArray books;

    public BookListAdapter(Context context, JSONArray books) {
        super(context, android.R.layout.simple_list_item_1);
        this.books = books;
        for (int i = 0; i < books.length(); i++) {
            add(books.optJSONObject(i).optString("title"));
        }
    }

    // Chooses the book at this position and returns its chapters.
    public JSONArray select(int position) {
        // The position comes from a click on this list, so it lies within books.
        JSONObject book = books.optJSONObject(position);
        selectedBookId = book.optString("id");
        selectedBookUrl = book.optString("url");
        return book.optJSONArray("chapters");
    }
}
