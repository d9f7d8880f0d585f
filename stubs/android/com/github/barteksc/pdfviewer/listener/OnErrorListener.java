// Stand-in for android-pdf-viewer's OnErrorListener: told why the PDFView stand-in could not open a
// document.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
