/*
 * Displays a PDF book chosen on another screen, whose ID, URL value and chapter come from static
 * fields of BookListAdapter and ChapterListAdapter. onCreate restores the last page viewed from
 * SharedPreferences and opens the file. A book whose URL starts with "http" is cached as <id>.pdf
 * in HomeActivity.storageDir and is first downloaded by PdfDownloadTask if the file is missing.
 * Any other URL value is treated as a file name inside that directory. The download drives a
 * progress dialog built by onCreateDialog for id 0. Page changes update the page label and save
 * the page, and PRINTPDF sends the same file to the print service.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import app.ads.AdManager;
import app.books.BookListAdapter;
import app.books.ChapterListAdapter;
import books.PdfPrintAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Viewctivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * Static, so it refers to the view of the most recently created viewer screen.
     */
    public static PDFView pdfView;

    File pdfFile;
    /**
     * Running total of bytes read by PdfDownloadTask, used for the percentage shown in the dialog.
     */
    private long downloadedBytes = 0;
    /**
     * Stays null until showDialog(0) reaches onCreateDialog.
     */
    private ProgressDialog progressDialog;
    TextView pageText;

    /**
     * Follows the same path rule as onCreate: http books print the cached <id>.pdf, and others
     * print the file named by the URL value. Any exception while building the adapter or starting
     * the job is logged and reported with a toast.
     */
    public void PRINTPDF(View view) {
        if (BookListAdapter.selectedBookUrl.startsWith("http")){
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            try {
                PrintDocumentAdapter printAdapter = new PdfPrintAdapter(Viewctivity.this, HomeActivity.storageDir + "/" + BookListAdapter.selectedBookId + ".pdf");
                printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
            } catch (Exception e) {
                Log.e("Orla", "" + e.getMessage());
                Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
            }
        } else {
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            try {
                PrintDocumentAdapter printAdapter = new PdfPrintAdapter(Viewctivity.this, HomeActivity.storageDir + "/" + BookListAdapter.selectedBookUrl);
                printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
            } catch (Exception e) {
                Log.e("Orla", "" + e.getMessage());
                Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Page render errors are ignored; the viewer simply shows what it could load.
     */
    @Override
    public void onPageError(int page, Throwable t) {
    }

    // Shows the current page and remembers it for the next time the book is opened.
    @Override
    public void onPageChanged(int pageIndex, int pageCount) {
        // pageIndex is zero-based, so index 0 of a 120-page book shows "Page: 1/120".
        pageText.setText(("Page: " + (pageIndex + 1) + "/" + pageCount));
        // Both the preferences file name and the key are the book ID followed by the chapter
        // title, e.g. "b1" and "Bab 2" give "b1Bab 2". The stored zero-based index is fed back as
        // defaultPage.
        getSharedPreferences(BookListAdapter.selectedBookId+ ChapterListAdapter.selectedChapterTitle, MODE_PRIVATE)
                .edit().putInt(BookListAdapter.selectedBookId+ ChapterListAdapter.selectedChapterTitle, pageIndex).apply();
    }

    @Override
    public void loadComplete(int totalPages) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        // Fills the layAds container with a native ad.
        AdManager.showNativeAd(this, findViewById(R.id.layAds));

        pdfView = findViewById(R.id.pdfView);

        // This path is checked only to decide whether an http book still needs downloading.
        pdfFile = new File(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookId + ".pdf");

        SharedPreferences sp = getSharedPreferences(BookListAdapter.selectedBookId+ ChapterListAdapter.selectedChapterTitle, MODE_PRIVATE);
        // A saved page overrides the chapter's starting page. If nothing is saved yet, the current
        // selectedChapterPage is kept as the default.
        ChapterListAdapter.selectedChapterPage  = sp.getInt(BookListAdapter.selectedBookId+ ChapterListAdapter.selectedChapterTitle, ChapterListAdapter.selectedChapterPage);

        if (!pdfFile.exists()) {

            if (BookListAdapter.selectedBookUrl.startsWith("http")) {
                // Loading is deferred to onPostExecute, once the file has been written.
                new PdfDownloadTask().execute(BookListAdapter.selectedBookUrl);
            }else{
                // For non-http books the URL value is a file name relative to storageDir.
                pdfView.fromFile(new File(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookUrl))
                        .defaultPage(ChapterListAdapter.selectedChapterPage).onPageChange(this).onLoad(this).onPageError(this)
                        .pageFitPolicy(FitPolicy.BOTH).load();
            }

        } else {

            if (BookListAdapter.selectedBookUrl.startsWith("http")) {
                pdfView.fromFile(new File(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookId + ".pdf"))
                        .defaultPage(ChapterListAdapter.selectedChapterPage).onPageChange(this).onLoad(this).onPageError(this)
                        .pageFitPolicy(FitPolicy.BOTH).load();
            } else {
                pdfView.fromFile(new File(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookUrl))
                        .defaultPage(ChapterListAdapter.selectedChapterPage).onPageChange(this).onLoad(this).onPageError(this)
                        .pageFitPolicy(FitPolicy.BOTH).load();
            }
        }

        pageText = findViewById(R.id.txtPage);
    }

    /**
     * doInBackground runs off the main thread. onPreExecute, onProgressUpdate and onPostExecute
     * run on the main thread, which lets them touch the dialog and the viewer.
     */
    class PdfDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            int count;
            try {
                URL url = new URL(params[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 1024);
                OutputStream output = new FileOutputStream(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookId + ".pdf");
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    downloadedBytes += count;
                    // Multiplying before dividing keeps integer precision: 512000 bytes of 1024000
                    // gives 51200000 / 1024000 = 50.
                    String progresss = "" + (int) ((downloadedBytes * 100) / lenghtOfFile);
                    publishProgress(progresss);
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure removes the partly written file, so the next open does not mistake
                // it for a complete cached copy.
                pdfFile.delete();
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            // Closes the dialog opened in onPreExecute, then loads whatever file now exists at the
            // cache path.
            dismissDialog(0);
            pdfView.fromFile(new File(HomeActivity.storageDir + "/" + BookListAdapter.selectedBookId + ".pdf"))
                    .defaultPage(ChapterListAdapter.selectedChapterPage).onPageChange(Viewctivity.this).onLoad(Viewctivity.this).onPageError(Viewctivity.this)
                    .pageFitPolicy(FitPolicy.BOTH).load();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Parses the string back to an int in 0–100, matching the dialog's setMax(100).
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog(0) creates the progress dialog through onCreateDialog.
            showDialog(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 is handled; any other id yields no dialog.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Load Data " + BookListAdapter.selectedBookId);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the user cannot dismiss it while the download is running.
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }
}
