/* Part of the pdfium stand-in (see PdfiumCore.java): an opened document's page sizes. */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    final List<Size> pageSizes = new ArrayList<>();
    ParcelFileDescriptor parcelFileDescriptor;

    /**
     * Meta and Bookmark are empty here, while pdfium's classes carry the document's title and
     * author, and each bookmark's title, page and children.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
