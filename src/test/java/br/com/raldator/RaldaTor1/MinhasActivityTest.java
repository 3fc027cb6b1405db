/*
 * Robolectric tests of MinhasActivity, the downloaded-editions screen opened from the main
 * screen's Minhas button. The comma-separated list in bridge.dat decides which cells appear and in
 * what order. Each cell opens the reader for its edition or deletes it after a confirmation
 * dialog. Deletion removes the edition's folder and rewrites bridge.dat, writing "0" once the list
 * is empty.
 */
package br.com.raldator.RaldaTor1;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static br.com.raldator.RaldaTor1.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinhasActivityTest {

    /** MinhasActivity opened by the main screen's Minhas button, once its covers are laid out. */
    private static MinhasActivity openMinhas() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.imgMinhas).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MinhasActivity minhas = Robolectric.buildActivity(MinhasActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup, after which the grid is
        // complete.
        shadowOf(minhas.getMainLooper()).idle();
        return minhas;
    }

    /**
     * Makes editions count as downloaded by listing them in bridge.dat and writing a small PDF and
     * cover file in each RaldaTor/<code>/ folder.
     */
    private static void downloaded(String... editions) throws Exception {
        write("bridge.dat", String.join(",", editions));
        for (String edition : editions) {
            write(edition + "/" + edition + ".pdf", "%PDF");
            write(edition + "/" + edition + "_Capa2.jpg", "jpeg");
        }
    }

    private static String readerCodeAfterTap(MinhasActivity minhas, int index) {
        GridLayout grid = minhas.findViewById(R.id.gridminhas);
        grid.getChildAt(index).findViewById(R.id.capa_minhas).performClick();
        Intent reader = shadowOf(minhas).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        return reader.getStringExtra("Codigo");
    }

    @Test
    public void myMagazinesShowsOneCoverPerDownloadedEdition() throws Exception {
        downloaded("er180120");
        MinhasActivity one = openMinhas();
        assertEquals(1, ((GridLayout) one.findViewById(R.id.gridminhas)).getChildCount());
        assertEquals("er180120", readerCodeAfterTap(one, 0));

        // Cells follow the order in bridge.dat, so the second cell (index 1) reads er100127.
        downloaded("er180120", "er100127", "er170134");
        MinhasActivity several = openMinhas();
        assertEquals(3, ((GridLayout) several.findViewById(R.id.gridminhas)).getChildCount());
        assertEquals("er100127", readerCodeAfterTap(several, 1));
    }

    @Test
    public void myMagazinesWithNoneSaysSo() throws Exception {
        MinhasActivity minhas = openMinhas();
        assertEquals("Revistas Baixadas: Você ainda não baixou nenhuma revista", alertTitleAndText());
        assertEquals(0, ((GridLayout) minhas.findViewById(R.id.gridminhas)).getChildCount());

        // A missing bridge.dat and an empty one both give the same alert and an empty grid.
        write("bridge.dat", "");
        MinhasActivity empty = openMinhas();
        assertEquals("Revistas Baixadas: Você ainda não baixou nenhuma revista", alertTitleAndText());
        assertEquals(0, ((GridLayout) empty.findViewById(R.id.gridminhas)).getChildCount());
    }

    /**
     * Taps an edition's trash button and returns the confirmation dialog it raised.
     */
    private static AlertDialog trash(MinhasActivity minhas, int index) {
        GridLayout grid = minhas.findViewById(R.id.gridminhas);
        grid.getChildAt(index).findViewById(R.id.bt_lixo).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteRemovesTheEditionAfterConfirmingAndCancelKeepsIt() throws Exception {
        downloaded("er180120", "er100127", "er170134");
        MinhasActivity minhas = openMinhas();
        // The negative button cancels: a toast says so, and neither the folder nor bridge.dat
        // changes.
        trash(minhas, 0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(minhas.getMainLooper()).idle();
        assertEquals("Exclusão cancelada!", ShadowToast.getTextOfLatestToast());
        assertTrue(file("er180120").exists());
        assertEquals("er180120,er100127,er170134", read("bridge.dat"));

        // Confirming on er100127 deletes its folder and removes it from bridge.dat and from the
        // grid, so er170134 moves to index 1.
        trash(minhas, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(minhas.getMainLooper()).idle();
        assertFalse(file("er100127").exists());
        assertEquals("er180120,er170134", read("bridge.dat"));
        GridLayout grid = minhas.findViewById(R.id.gridminhas);
        assertEquals(2, grid.getChildCount());
        assertEquals("er170134", readerCodeAfterTap(minhas, 1));

        // Deleting the two that remain empties the grid and leaves "0", not an empty string, in
        // bridge.dat.
        trash(minhas, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(minhas.getMainLooper()).idle();
        trash(minhas, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(minhas.getMainLooper()).idle();
        assertEquals("0", read("bridge.dat"));
        assertEquals(0, grid.getChildCount());

        // er180120 is listed although its folder was deleted above. It still gets cell 0, and
        // confirming its deletion just drops it from bridge.dat.
        downloaded("er100127");
        write("bridge.dat", "er180120,er100127");
        MinhasActivity missing = openMinhas();
        trash(missing, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(missing.getMainLooper()).idle();
        assertEquals("er100127", read("bridge.dat"));
        assertEquals(1, ((GridLayout) missing.findViewById(R.id.gridminhas)).getChildCount());
        assertEquals("er100127", readerCodeAfterTap(missing, 0));
    }
}
