/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a small working replacement written for this project. */
package com.github.barteksc.pdfviewer.listener;

/**
 * Called once a document is open, with its number of pages.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
