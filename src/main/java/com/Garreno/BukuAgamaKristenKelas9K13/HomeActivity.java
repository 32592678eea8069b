/*
 * Builds the home screen from the bundled books.json. One ListView first shows the book titles,
 * and a click on a book swaps in that book's chapters. A click on a chapter records it in
 * ChapterListAdapter's static fields, beside the book that BookListAdapter recorded, then starts
 * Viewctivity with an intent that carries no extras. The app's files directory is published in the
 * static storageDir.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.books.BookListAdapter;
import app.books.ChapterListAdapter;

import java.io.IOException;
import java.util.Scanner;

/**
 * Lists the books of assets/books.json; choosing a book lists its chapters, and choosing a
 * chapter opens it in Viewctivity.
 */
public class HomeActivity extends AppCompatActivity {

    // Where the books' PDF files are kept.
    public static String storageDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Static, so the path stays readable after this activity is gone.
        storageDir = getFilesDir().getPath();

        JSONArray books;
        try {
            // The \\A delimiter makes next() return the whole stream as one token.
            books = new JSONArray(new Scanner(getAssets().open("books.json")).useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A missing or malformed asset makes the screen fail at creation rather than show an
            // empty list.
            throw new IllegalStateException("assets/books.json can't be read", e);
        }

        ListView listView = findViewById(R.id.listView);
        BookListAdapter bookListAdapter = new BookListAdapter(this, books);
        listView.setAdapter(bookListAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // One listener serves both lists; the current adapter tells which level was clicked.
            if (parent.getAdapter() == bookListAdapter) {
                // select records the book's id and url before the chapter list replaces the books.
                listView.setAdapter(new ChapterListAdapter(this, bookListAdapter.select(position)));
            } else {
                ((ChapterListAdapter) parent.getAdapter()).select(position);
                startActivity(new Intent(this, Viewctivity.class));
            }
        });
    }
}
