package br.com.raldator.RaldaTor1;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandIns;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's files, the main looper, menus, dialogs and the stand-ins. */
final class TestSupport {
    private TestSupport() {
    }

    static File file(String name) {
        // Every name is relative to RaldaTor under the app's files directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "RaldaTor/" + name);
    }

    static void write(String name, String text) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    static String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    /** Runs the main looper until done holds, while downloads finish on their threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 30 seconds, then idles once more and fails with "timed out" if the
        // condition still doesn't hold.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets download threads make progress between looper runs.
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** MainActivity launched against the stand-ins, once its 24 covers are downloaded. */
    static MainActivity startMain() throws Exception {
        StandIns.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout grid = main.findViewById(R.id.layoutrev);
        waitUntil(() -> StartApp.downloaded(grid) == 24);
        return main;
    }

    /** Picks an item of the settings menu as a user does: the Ajustes button, then the item. */
    static void menu(MainActivity main, int itemId) {
        // The popup menu appears only after the looper runs.
        main.findViewById(R.id.imgAjustes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // An id with no matching item clicks nothing and leaves the menu open.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that a tap on a title's cover in the main screen starts. */
    static Intent openTitle(MainActivity main, int index) {
        GridLayout grid = main.findViewById(R.id.layoutrev);
        grid.getChildAt(index).findViewById(R.id.capa_img0).performClick();
        // Null when the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static String alertTitleAndText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialogs are AppCompat alerts, so the title is found under the AppCompat id.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }

    /** The alert line shows text, and its 3-second timer clears it on the main thread only. */
    static void alertShownThenCleared(MainActivity main, String text) throws InterruptedException {
        TextView alert = main.findViewById(R.id.txt_alerta);
        assertEquals(text, alert.getText().toString());
        // Sleeping alone does not clear the text; the timer's work runs only when the main looper
        // is idled.
        Thread.sleep(3200);
        assertEquals(text, alert.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", alert.getText().toString());
    }

    static ImageButton button(GridLayout grid, int index) {
        return grid.getChildAt(index).findViewById(R.id.bt_comprar0);
    }

    static int drawableOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
