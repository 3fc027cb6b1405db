/*
 * Robolectric test of ReaderActivity. PDFBox writes real PDFs with known page counts where the
 * reader looks for an edition, and the test checks the page counter and PDFView's page total once
 * loading finishes.
 */
package br.com.raldator.RaldaTor1;

import android.content.Intent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static br.com.raldator.RaldaTor1.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    /**
     * Writes a PDF of the given number of blank pages to RaldaTor/<code>/<code>.pdf, the path the
     * reader opens for that code.
     */
    private static void edition(String code, int pages) throws Exception {
        file(code).mkdirs();
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                pdf.addPage(new PDPage());
            }
            pdf.save(file(code + "/" + code + ".pdf"));
        }
    }

    private static ReaderActivity read(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("Codigo", code);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }

    @Test
    public void readerShowsTheEditionsPdfWithItsPageCount() throws Exception {
        edition("er180120", 3);
        edition("er100127", 5);
        ReaderActivity three = read("er180120");
        TextView count = three.findViewById(R.id.page_count);
        // The PDF loads asynchronously, so the counter stays empty until the first page change
        // fires; zero-based page 0 then shows as "1 / 3".
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("1 / 3", count.getText().toString());
        assertEquals(3, ((PDFView) three.findViewById(R.id.pdfView)).getPageCount());

        ReaderActivity five = read("er100127");
        TextView fiveCount = five.findViewById(R.id.page_count);
        waitUntil(() -> fiveCount.getText().length() > 0);
        assertEquals("1 / 5", fiveCount.getText().toString());
    }
}
