package app.books;

import android.content.Context;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the chosen book's chapters and remembers the one chosen for the reader.
 */
public class ChapterListAdapter extends ArrayAdapter<String> {

    /**
     * Static like the book choice, read by the reader screen; each select overwrites it.
     */
    public static String selectedChapterTitle;
    // The chapter's first page, counted from 0.
    public static int selectedChapterPage;

    private final JSONArray chapters;

    public ChapterListAdapter(Context context, JSONArray chapters) {
        super(context, android.R.layout.simple_list_item_1);
        this.chapters = chapters;
        for (int i = 0; i < chapters.length(); i++) {
            add(chapters.optJSONObject(i).optString("title"));
        }
    }

    public void select(int position) {
        JSONObject chapter = chapters.optJSONObject(position);
        selectedChapterTitle = chapter.optString("title");
        // optInt gives 0 for a chapter without a page, which opens it at the book's first page.
        selectedChapterPage = chapter.optInt("page");
    }
}
