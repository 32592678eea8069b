/*
 * Reads a whole PDF into memory when it is built, then reports it to the print system as one
 * document named after the file. On each write it copies those same bytes unchanged to the
 * destination it is given, whatever page ranges were asked for.
 */
package books;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Hands a PDF file, as it is, to Android's print system.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {

    /**
     * Kept only for its name, which titles the print document.
     */
    private final File file;
    /**
     * Written on every onWrite; because it is read once here, later changes to the file on disk
     * don't reach the printout.
     */
    private final byte[] pdf;

    // Reads the file at once, so a file that can't be read fails here.
    public PdfPrintAdapter(Context context, String path) throws IOException {
        file = new File(path);
        pdf = Files.readAllBytes(file.toPath());
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // No page count is set, so the count stays unknown to the print system; the true argument
        // reports that the layout changed.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try (OutputStream output = new FileOutputStream(destination.getFileDescriptor())) {
            output.write(pdf);
            // Reached only after the whole byte array is written. A write error skips this and
            // reports the exception's message instead, which may be null.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        }
    }
}
