// Stand-in for the PDF renderer's view, whose served build needs native pdfium: it draws nothing,
// counts the pages with PDFBox and tells the listeners as the renderer would.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageErrorListener onPageError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        /**
         * The fit policy is ignored here, unlike the library's view, which uses it to size pages
         * to the view.
         */
        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            return this;
        }

        // Loads the file; the listeners hear of it later, on the main thread.
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            try (PDDocument document = Loader.loadPDF(file)) {
                int pageCount = document.getNumberOfPages();
                main.post(() -> {
                    onLoad.loadComplete(pageCount);
                    onPageChange.onPageChanged(defaultPage, pageCount);
                });
            } catch (Exception e) {
                main.post(() -> onPageError.onPageError(defaultPage, e));
            }
        }
    }
}
