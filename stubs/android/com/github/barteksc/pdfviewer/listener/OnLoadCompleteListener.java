// Stand-in for android-pdf-viewer's OnLoadCompleteListener: told the page count once the PDFView
// stand-in has opened a document.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
