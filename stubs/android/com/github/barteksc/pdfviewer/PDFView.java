// Stand-in for android-pdf-viewer's PDFView (not served; its renderer is native): a plain view that
// opens the document given to it and reports its page count through onLoad, or onError for a file
// that is no readable PDF. Pages are counted with Apache PDFBox (the platform PdfRenderer does not
// run under Robolectric); nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

public class PDFView extends View {
    private static final String TAG = "PDFView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator configurator) {
        int pages;
        // The file is read on the calling thread, inside load(). The real view decodes in a
        // background task, and it also renders pages, which this stub never does.
        try (PDDocument document = PDDocument.load(configurator.file)) {
            pages = document.getNumberOfPages();
        } catch (Exception e) {
            // Listeners are told on the main thread after load() returns, as the real view does.
            mainHandler.post(() -> {
                if (configurator.onErrorListener != null) {
                    configurator.onErrorListener.onError(e);
                } else {
                    Log.e(TAG, "load pdf error", e);
                }
            });
            return;
        }
        if (configurator.onLoadCompleteListener != null) {
            mainHandler.post(() -> configurator.onLoadCompleteListener.loadComplete(pages));
        }
    }

    public class Configurator {
        private final File file;
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** Space between pages, in dp; nothing is drawn here, so it changes nothing. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
