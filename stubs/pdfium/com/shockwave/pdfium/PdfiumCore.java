/*
 * Stand-in for the pdfium renderer (com.github.mhiew:pdfium-android), whose native code loads on
 * Android devices only. It has just the members that android-pdf-viewer calls: it reads the page
 * count and the page sizes of the PDF it is handed (through PDFBox) and draws blank pages.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = Loader.loadPDF(data, password)) {
            for (PDPage page : pdf.getPages()) {
                PDRectangle box = page.getMediaBox();
                document.pageSizes.add(new Size(Math.round(box.getWidth() * dpi / 72f), Math.round(box.getHeight() * dpi / 72f)));
            }
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return doc.pageSizes.get(index);
    }

    /**
     * Returns the page index, where pdfium opens the page and returns a native handle.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Fills the bitmap with white and ignores the page and the area to draw, where pdfium
        // draws the page's content.
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /**
     * The stub has no outline, links or metadata, so these calls give empty results where pdfium
     * reads them from the PDF.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /**
     * Ignores rotate and only scales coords to the drawn size, where pdfium also applies the
     * rotation.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        Size page = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / (float) page.getWidth();
        float scaleY = sizeY / (float) page.getHeight();
        return new RectF(startX + coords.left * scaleX, startY + coords.top * scaleY,
                startX + coords.right * scaleX, startY + coords.bottom * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }
}
