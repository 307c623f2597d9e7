/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a small working replacement written for this project. */
package com.github.barteksc.pdfviewer.listener;

/**
 * Called when a document cannot be opened.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
