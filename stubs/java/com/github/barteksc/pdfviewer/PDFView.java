/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a small working replacement written for this project. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the pages of a PDF one under the other, each rendered by Android's PdfRenderer at the
 * width of the view. The document is copied to the cache folder first, since PdfRenderer reads
 * from a file.
 */
public class PDFView extends ListView {

    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mFile;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream, null);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    public int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    /** Settings for one document, then {@link #load()}. */
    public class Configurator {
        private final InputStream mStream;
        private final String mAssetName;
        private int mDefaultPage;
        private boolean mAnnotationRendering;
        private OnLoadCompleteListener mOnLoad;
        private OnErrorListener mOnError;

        Configurator(InputStream stream, String assetName) {
            mStream = stream;
            mAssetName = assetName;
        }

        /** Page (from 0) shown first. */
        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        /** Kept for the callers: pages are rendered as PdfRenderer draws them for display. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // The flag is stored but never read; the library draws annotations only when it is
            // true.
            mAnnotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            mOnError = listener;
            return this;
        }

        /**
         * Reads the document (on the calling thread, which may be a download thread), then opens and
         * shows it on the main thread; the outcome goes to onLoad or onError there.
         */
        public void load() {
            File file = null;
            Exception error = null;
            try {
                InputStream in = mStream != null ? mStream : getContext().getAssets().open(mAssetName);
                file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try {
                    copy(in, file);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                error = e;
            }
            final File read = file;
            final Exception readError = error;
            Runnable open = new Runnable() {
                @Override
                public void run() {
                    open(read, readError);
                }
            };
            // The copy above has already finished by this point and only the opening is deferred;
            // the library instead returns from load at once and decodes the document in a
            // background task.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                open.run();
            } else {
                new Handler(Looper.getMainLooper()).post(open);
            }
        }

        private void open(File file, Exception readError) {
            try {
                if (readError != null) {
                    throw readError;
                }
                close();
                mFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                mRenderer = new PdfRenderer(mFile);
                file.delete();
            } catch (Exception | LinkageError e) {
                close();
                if (mOnError != null) {
                    mOnError.onError(e);
                }
                return;
            }
            setAdapter(new PageAdapter());
            int pages = mRenderer.getPageCount();
            setSelection(Math.max(0, Math.min(mDefaultPage, pages - 1)));
            if (mOnLoad != null) {
                mOnLoad.loadComplete(pages);
            }
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    private void close() {
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mFile != null) {
                mFile.close();
            }
        } catch (IOException | RuntimeException ignored) {
            // Already closed.
        }
        mRenderer = null;
        mFile = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            view.setAdjustViewBounds(true);
            view.setBackgroundColor(Color.WHITE);
            // Each page is drawn whole at the view's width, with no zoom or swiping, unlike the
            // library, which renders the visible parts and lets the user zoom.
            PdfRenderer.Page page = mRenderer.openPage(position);
            try {
                int width = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                view.setImageBitmap(bitmap);
            } finally {
                page.close();
            }
            return view;
        }
    }
}
