/*
 * Robolectric tests of BancaActivity, the newsstand screen for one title, which is opened with the
 * intent the main screen builds for that title. Each test seeds the app's RaldaTor files:
 * bridge.dat for downloaded editions, restore.dat for bought ones and userData.dat for
 * subscription releases. It then opens the screen and checks the button drawable in each edition's
 * cell. Covers, downloads and billing finish off the main thread, so checks that depend on them
 * poll with waitUntil. Other tests tap into the cover preview, the billing flow and the zip
 * download that leads to the reader.
 */
package br.com.raldator.RaldaTor1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import static br.com.raldator.RaldaTor1.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BancaActivityTest {

    /** Title 0 (code 18, id 300: er180120 to er180117) opened from the main screen. */
    private static BancaActivity openBanca(int title) throws Exception {
        Intent intent = openTitle(startMain(), title);
        BancaActivity banca = Robolectric.buildActivity(BancaActivity.class, intent).setup().get();
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        waitUntil(() -> grid.getChildCount() > 0);
        return banca;
    }

    /**
     * Marks the user as logged in the way the app keeps it. LOGIN is set to "1" in the
     * "MainActivity" preferences, the file Activity.getPreferences uses for that activity, and the
     * account's release list goes in userData.dat.
     */
    private static void signIn(String userData) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
                .edit().putString("LOGIN", "1").commit();
        write("userData.dat", userData);
    }

    /**
     * Clearing the active network makes ConnectivityManager report no connection to screens built
     * afterwards.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void newsstandShowsLogoCoversAndEachEditionsButton() throws Exception {
        // Worked case for title 0, id 300. er180120 is released by 300_120, so it offers download.
        // er180119 has no entry, so it offers buy. er180118 is in bridge.dat, so it offers read.
        // er180117 is in restore.dat, so it offers download. 301_127 belongs to another title and
        // changes nothing.
        write("bridge.dat", "er180118");
        write("restore.dat", "er180117");
        signIn("OK, 300_120, 301_127");
        BancaActivity banca = openBanca(0);
        assertEquals(R.drawable.top_viajemais,
                shadowOf(((ImageView) banca.findViewById(R.id.imageTop)).getDrawable()).getCreatedFromResId());
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        assertEquals(4, grid.getChildCount());
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 0)));
        assertEquals(R.drawable.bt_comprar40, drawableOf(button(grid, 1)));
        assertEquals(R.drawable.bt_ler40, drawableOf(button(grid, 2)));
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 3)));
    }

    @Test
    public void boughtEditionsAreOfflineWithoutConnection() throws Exception {
        // With no connection, the bought edition er180117 gets the offline button instead of
        // download, while an unbought one still offers buy.
        write("restore.dat", "er180117");
        offline();
        GridLayout grid = openBanca(0).findViewById(R.id.gridbanca);
        assertEquals(R.drawable.bt_comprar40, drawableOf(button(grid, 0)));
        assertEquals(R.drawable.bt_offline40, drawableOf(button(grid, 3)));
    }

    @Test
    public void newsstandFetchesFourCoversThenTheOthersAsTheyScrollIntoView() throws Exception {
        // Title 2 starts with only its first four covers fetched, er170134 down to er170131;
        // er170130 waits until its cell scrolls into view.
        BancaActivity banca = openBanca(2);
        waitUntil(() -> file("capas/er170134_Capa2.jpg").exists() && file("capas/er170131_Capa2.jpg").exists());
        assertFalse(file("capas/er170130_Capa2.jpg").exists());

        HorizontalScrollView scroll = banca.findViewById(R.id.svbanca);
        // Scrolling by the whole content width and advancing the main looper 400 ms brings the
        // later cells into view and starts their cover fetch.
        scroll.scrollTo(scroll.getChildAt(0).getWidth(), 0);
        shadowOf(banca.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil(() -> file("capas/er170130_Capa2.jpg").exists());

        // An intent listing only two editions yields two cells, so the grid follows strEdicoes
        // rather than a fixed count.
        Intent two = banca.getIntent().putExtra("strEdicoes", "er170134$er170133");
        GridLayout few = Robolectric.buildActivity(BancaActivity.class, two).setup().get().findViewById(R.id.gridbanca);
        waitUntil(() -> few.getChildCount() == 2);
        assertEquals(R.drawable.bt_comprar40, drawableOf(button(few, 1)));
    }

    @Test
    public void coverPreviewIsShownFromDiskDownloadedOrMissingOffline() throws Exception {
        // A large cover already on disk opens the preview at once with its path, and the
        // CapaActivity built from that intent decodes exactly that file.
        write("capas/er180119_Capa1.jpg", "jpeg");
        BancaActivity banca = openBanca(0);
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        grid.getChildAt(1).findViewById(R.id.capa_img1).performClick();
        Intent capa = shadowOf(banca).getNextStartedActivity();
        assertEquals(CapaActivity.class.getName(), capa.getComponent().getClassName());
        assertEquals(file("capas/er180119_Capa1.jpg").getPath(), capa.getStringExtra("Codigo"));
        CapaActivity shown = Robolectric.buildActivity(CapaActivity.class, capa).setup().get();
        ImageView preview = shown.findViewById(R.id.capa_preview);
        assertEquals(capa.getStringExtra("Codigo"), shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath());

        // er180120's large cover is not on disk, so the tap downloads it first and starts the
        // preview only once the file is written and non-empty.
        grid.getChildAt(0).findViewById(R.id.capa_img1).performClick();
        waitUntil(() -> shadowOf(banca).peekNextStartedActivity() != null);
        assertEquals(file("capas/er180120_Capa1.jpg").getPath(), shadowOf(banca).getNextStartedActivity().getStringExtra("Codigo"));
        assertTrue(file("capas/er180120_Capa1.jpg").length() > 0);

        // Offline, with Conectado 0, a missing cover cannot be fetched: a toast reports the
        // failure and no preview starts.
        offline();
        BancaActivity offline = Robolectric.buildActivity(BancaActivity.class, banca.getIntent().putExtra("Conectado", 0)).setup().get();
        waitUntil(() -> ((GridLayout) offline.findViewById(R.id.gridbanca)).getChildCount() == 4);
        ((GridLayout) offline.findViewById(R.id.gridbanca)).getChildAt(3).findViewById(R.id.capa_img1).performClick();
        assertEquals("Falha ao baixar capa!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void buyingRunsTheBillingFlowAndAReportedPurchaseTurnsToDownload() throws Exception {
        BancaActivity banca = openBanca(0);
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        // With no store here the purchase attempt fails and prints "Erro in App Billing".
        // System.out is captured so the test can wait for that line, and it is restored in finally
        // so later output goes to the console again.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            button(grid, 1).performClick();
            waitUntil(() -> out.toString().contains("Erro in App Billing"));
        } finally {
            System.setOut(console);
        }
        assertEquals(R.drawable.bt_comprar40, drawableOf(button(grid, 1)));
        assertFalse(read("restore.dat").contains("er180119"));

        // A purchase for er180119 reported through onPurchasesUpdated with response OK turns its
        // button from buy to download and records it in restore.dat.
        Purchase purchase = new Purchase("{\"productId\":\"er180119\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "");
        banca.billingClientWrapper.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 1)));
        assertEquals("er180119", read("restore.dat"));
    }

    @Test
    public void downloadUnzipsTheEditionAndTurnsItsButtonToRead() throws Exception {
        // er180120 and er180119 are both released by subscription and bridge.dat is empty, so
        // cells 0 and 1 both offer download.
        signIn("OK, 300_120, 300_119");
        write("bridge.dat", "");
        BancaActivity banca = openBanca(0);
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        button(grid, 0).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // bridge.dat becoming exactly "er180120" marks the download as finished; readQuietly keeps
        // the poll from throwing while the file is absent.
        waitUntil(() -> file("bridge.dat").exists() && "er180120".equals(readQuietly("bridge.dat")));
        assertFalse(progress.isShowing());
        // The zip is unpacked into RaldaTor/er180120/ and then deleted, leaving the PDF and the
        // small cover.
        assertTrue(file("er180120/er180120.pdf").isFile());
        assertTrue(file("er180120/er180120_Capa2.jpg").isFile());
        assertFalse(file("er180120/er180120.zip").exists());
        assertEquals(R.drawable.bt_ler40, drawableOf(button(grid, 0)));

        button(grid, 0).performClick();
        Intent reader = shadowOf(banca).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("er180120", reader.getStringExtra("Codigo"));

        // Replacing the zip served for er180119 with plain text makes the next download fail; the
        // real bytes are written back in finally.
        Path zip = Path.of(System.getProperty("standin.work"), "RevistaViajeMais/er180119/er180119.zip");
        byte[] good = Files.readAllBytes(zip);
        Files.writeString(zip, "not a zip");
        try {
            button(grid, 1).performClick();
            Dialog second = ShadowDialog.getLatestDialog();
            waitUntil(() -> !second.isShowing());
        } finally {
            Files.write(zip, good);
        }
        // A failed download leaves bridge.dat and the button unchanged and shows the "Failed to
        // download" toast.
        assertEquals("er180120", read("bridge.dat"));
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 1)));
        assertEquals("Failed to download", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A read that returns an empty string on any failure, for polling a file that may not exist
     * yet.
     */
    private static String readQuietly(String name) {
        try {
            return read(name);
        } catch (Exception e) {
            return "";
        }
    }
}
