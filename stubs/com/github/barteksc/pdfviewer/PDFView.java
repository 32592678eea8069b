// Stand-in for the PDF renderer's view, whose served build needs native pdfium: it draws nothing,
// counts the file's pages with PDFBox and tells the listeners as the renderer would.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

import d2.d_2;
import d2.f_2;
import d2.g_2;
import h2.b_2;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator t(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private d_2 onLoad;
        private f_2 onPageChange;
        private g_2 onPageError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator a(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator c(d_2 listener) {
            onLoad = listener;
            return this;
        }

        public Configurator d(f_2 listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator e(g_2 listener) {
            onPageError = listener;
            return this;
        }

        public Configurator f(b_2 fitPolicy) {
            return this;
        }

        // Loads the file; the listeners hear of it later, on the main thread.
        public void b() {
            Handler main = new Handler(Looper.getMainLooper());
            try (PDDocument document = Loader.loadPDF(file)) {
                int pageCount = document.getNumberOfPages();
                main.post(() -> {
                    onLoad.o(pageCount);
                    onPageChange.n(defaultPage, pageCount);
                });
            } catch (Exception e) {
                main.post(() -> onPageError.i(defaultPage, e));
            }
        }
    }
}
