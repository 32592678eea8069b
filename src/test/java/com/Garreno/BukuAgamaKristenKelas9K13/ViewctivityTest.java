/*
 * Opens Viewctivity through the home screen's lists and checks how it reads a book. It covers the
 * starting and resumed page, a book found by its URL's file name, a download shown with a progress
 * dialog, printing through Android's print system, and the native ad slot. The book is either
 * copied from stubs/server/b1.pdf into HomeActivity.storageDir or left out so that it must be
 * downloaded.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.books.BookListAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewctivityTest.ShadowPrintManager.class)
public class ViewctivityTest {

    /**
     * The sample book; the "/6" in the page texts below counts its six pages.
     */
    private static final Path BOOK = Paths.get("stubs/server/b1.pdf");

    // Takes the adapter that the app hands to Android's print system.
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static, so it holds the adapter from the latest print call.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    private HomeActivity home;

    // Opens the home screen, with the book already in storageDir when it is stored.
    private void openHome(boolean stored) throws Exception {
        // Each call builds a new home screen, and choose then works on its list.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (stored) {
            // Files.copy without REPLACE_EXISTING throws if b1.pdf is already there.
            Files.copy(BOOK, Paths.get(HomeActivity.storageDir, "b1.pdf"));
        }
    }

    private Viewctivity openChapter(int chapter) {
        // The intent from choose is the one the home screen started, so the reader gets it as it
        // would in the app.
        return Robolectric.buildActivity(Viewctivity.class, HomeActivityTest.choose(home, chapter)).setup().get();
    }

    private static String shownPage(Viewctivity reader) throws Exception {
        TextView page = reader.findViewById(R.id.txtPage);
        // The text arrives only after the main looper runs the PDF view's posted callbacks;
        // waitFor runs it for up to 10 s.
        Host.waitFor(() -> page.getText().length() > 0);
        return page.getText().toString();
    }

    @Test
    public void opensAtTheChapterResumesTheSavedPageAndReadsLocalBooksByUrl() throws Exception {
        openHome(true);
        Viewctivity reader = openChapter(1);
        // Chapter 1 starts at page 2 in books.json, counted from 0, so it shows as 3 of 6.
        assertEquals("Page: 3/6", shownPage(reader));
        // Calls the listener directly as if page index 4 were reached. The same chapter is then
        // expected to reopen at 5/6, while chapter 0 still opens at 1/6.
        reader.onPageChanged(4, 6);
        assertEquals("Page: 5/6", shownPage(openChapter(1)));
        assertEquals("Page: 1/6", shownPage(openChapter(0)));

        // Renamed so the book can be found only under the file name taken from the URL set below.
        Files.move(Paths.get(HomeActivity.storageDir, "b1.pdf"), Paths.get(HomeActivity.storageDir, "kelas9.pdf"));
        // Used only to record chapter 2; its intent is dropped and the reader is built with a
        // plain one.
        HomeActivityTest.choose(home, 2);
        BookListAdapter.selectedBookUrl = "kelas9.pdf";
        // The test expects the saved 5/6 here too, though chapter 2 was chosen and the file was
        // renamed.
        assertEquals("Page: 5/6", shownPage(Robolectric.buildActivity(Viewctivity.class).setup().get()));
    }

    @Test
    public void missingBookIsDownloadedThenOpened() throws Exception {
        openHome(false);
        HomeActivityTest.choose(home, 0);
        // A URL whose response breaks off after the headers, so the download fails.
        BookListAdapter.selectedBookUrl = Host.breakOff("/cut.pdf");
        Robolectric.buildActivity(Viewctivity.class).setup();
        // Waits until the progress dialog closes after the failed download.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed download must leave no partial b1.pdf behind.
        assertFalse(Files.exists(Paths.get(HomeActivity.storageDir, "b1.pdf")));
        // A fresh home screen restores the URL from books.json, which the local host answers from
        // stubs/server.
        openHome(false);
        Viewctivity reader = openChapter(0);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Taken right after creation, while the download is still expected to run.
        assertTrue(progress instanceof ProgressDialog);
        assertEquals("Page: 1/6", shownPage(reader));
        assertFalse(progress.isShowing());
        // The downloaded copy must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(BOOK), Files.readAllBytes(Paths.get(HomeActivity.storageDir, "b1.pdf")));
    }

    @Test
    public void printHandsTheBookToThePrintSystemOrSaysItCantRead() throws Exception {
        openHome(true);
        Viewctivity reader = openChapter(0);
        reader.findViewById(R.id.btnPrint).performClick();

        PrintDocumentInfo[] laidOut = new PrintDocumentInfo[1];
        // Laid out by hand as the print system would, with new attributes and no old ones.
        ShadowPrintManager.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        laidOut[0] = info;
                    }
                }, null);
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, laidOut[0].getContentType());
        File printed = new File(reader.getCacheDir(), "printed.pdf");
        // Writes to a real file so the bytes can be compared; the empty callback ignores the
        // outcome.
        ShadowPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {});
        assertArrayEquals(Files.readAllBytes(BOOK), Files.readAllBytes(printed.toPath()));

        // No such file exists in storageDir, so printing must fail with a toast.
        BookListAdapter.selectedBookUrl = "missing.pdf";
        reader.findViewById(R.id.btnPrint).performClick();
        assertEquals("Can't read pdf file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSlotGetsTheNativeAd() throws Exception {
        openHome(true);
        RelativeLayout slot = openChapter(0).findViewById(R.id.layAds);
        // The native ad call is expected to fill the slot with exactly one view.
        assertEquals(1, slot.getChildCount());
    }
}
