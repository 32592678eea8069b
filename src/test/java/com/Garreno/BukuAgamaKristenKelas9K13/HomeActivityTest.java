/*
 * Checks under Robolectric that the home screen lists the first book of assets/books.json. It also
 * checks that clicking a book and then a chapter records both in the adapters' static fields and
 * starts Viewctivity. ViewctivityTest reuses choose to open chapters.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.books.BookListAdapter;
import app.books.ChapterListAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    // Chooses the first book and then the given chapter; returns the screen that opens.
    static Intent choose(HomeActivity home, int chapter) {
        ListView list = home.findViewById(R.id.listView);
        // The first click always picks book 0, which swaps the list to its chapters, so the second
        // position counts chapters.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(chapter);
        // getNextStartedActivity also removes the intent, so a second call gives the next one or
        // null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void choosingBookThenChapterOpensTheReader() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        assertEquals("Pendidikan Agama Kristen Kelas 9", list.getItemAtPosition(0));

        Intent next = choose(home, 1);
        assertEquals(Viewctivity.class.getName(), next.getComponent().getClassName());
        // After the swap the list holds chapters, so position 1 shows the second chapter's title.
        assertEquals("Bab 2", list.getItemAtPosition(1));
        assertEquals("b1", BookListAdapter.selectedBookId);
        assertEquals("http://localhost:8080/b1.pdf", BookListAdapter.selectedBookUrl);
        assertEquals("Bab 2", ChapterListAdapter.selectedChapterTitle);
        // The page 2 expected for the second chapter comes from books.json.
        assertEquals(2, ChapterListAdapter.selectedChapterPage);
    }
}
