/*
 * Robolectric tests of the main screen and the screens it launches. They cover the 24-title cover
 * grid loaded from the catalogue, the tap that opens a title's newsstand with its extras, and the
 * login form and its result. They also cover the settings menu items for subscription refresh,
 * purchase restore, the subscriptions site and support e-mail. Network failures come from setting
 * the http or https proxy port to 1 for one call and restoring it in finally. Files the app
 * writes, such as userData.dat, userData2.dat and restore.dat, are read back to check what each
 * flow saved.
 */
package br.com.raldator.RaldaTor1;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandIns;
import start.StartApp;

import static br.com.raldator.RaldaTor1.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenDownloadsCatalogueAndShowsEachTitlesNewestCover() throws Exception {
        // startMain has already waited for all 24 covers, so the capas folder holds one small
        // cover per title; er180120_Capa2.jpg is title 0's newest.
        MainActivity main = startMain();
        GridLayout grid = main.findViewById(R.id.layoutrev);
        assertEquals(24, grid.getChildCount());
        assertTrue(file("capas/er180120_Capa2.jpg").isFile());
        assertEquals(24, file("capas").list().length);
        // The first dialog shown is the "Aguarde" loading bar, and it must be dismissed once
        // loading ends.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals("Aguarde", ((TextView) loading.findViewById(R.id.textView_bar2)).getText().toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void mainScreenWithoutServerShowsItsCoversAndTheError() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // With the proxy port at 1 the catalogue download fails. The toast shows, the 24 cells
        // stay without covers, the capas folder is still created, and a tap opens nothing.
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> "Falha ao baixar dados!".equals(ShadowToast.getTextOfLatestToast()));
            GridLayout grid = main.findViewById(R.id.layoutrev);
            assertEquals(24, grid.getChildCount());
            assertEquals(0, StartApp.downloaded(grid));
            assertTrue(file("capas").isDirectory());
            assertNull(openTitle(main, 0));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void titleMissingFromTheCatalogueKeepsItsPlaceholderAndOpensNothing() throws Exception {
        StandIns.start();
        Path catalogue = Path.of(System.getProperty("standin.work"), "RaldaTor.dat");
        String full = Files.readString(catalogue);
        // The regex drops the catalogue record from "!@18|" up to the next "!", which removes
        // title code 18, so only 23 covers arrive.
        Files.writeString(catalogue, full.replaceFirst("!@18\\|[^!]*", ""));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridLayout grid = main.findViewById(R.id.layoutrev);
            waitUntil(() -> StartApp.downloaded(grid) == 23);
            // Title 0 has no catalogue record and opens nothing, while title 1 still opens with
            // its own editions.
            assertNull(openTitle(main, 0));
            assertEquals("er100127$er100126$er100125$er100124$er100123", openTitle(main, 1).getStringExtra("strEdicoes"));
        } finally {
            Files.writeString(catalogue, full);
        }
    }

    @Test
    public void tapOnTitleOpensItsNewsstand() throws Exception {
        // Title 1 opens BancaActivity with code 10, index 1, its editions newest first joined by
        // "$", connected 1 and folder RevistaNatureza. It also carries Login "0", since nobody
        // signed in, and id 301.
        Intent banca = openTitle(startMain(), 1);
        assertEquals(BancaActivity.class.getName(), banca.getComponent().getClassName());
        assertEquals("10", banca.getStringExtra("Codigo"));
        assertEquals(1, banca.getIntExtra("Indice", -1));
        assertEquals("er100127$er100126$er100125$er100124$er100123", banca.getStringExtra("strEdicoes"));
        assertEquals(1, banca.getIntExtra("Conectado", 0));
        assertEquals("RevistaNatureza", banca.getStringExtra("Pasta"));
        assertEquals("0", banca.getStringExtra("Login"));
        assertEquals("301", banca.getStringExtra("RevistaID"));
    }

    @Test
    public void loginFormChecksItsFieldsAndReturnsThem() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_editemail)).setText("a@b.example");
        // With the code field empty, the form shows an alert and stays open.
        login.findViewById(R.id.bt_ok).performClick();
        assertEquals("Informações incorretas!: Preencha os campos de E-mail e Código corretamente.", alertTitleAndText());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.txt_editcod)).setText("K1");
        // With both fields set, the form finishes with RESULT_OK and returns them as "email" and
        // "codigo".
        login.findViewById(R.id.bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("a@b.example", shadowOf(login).getResultIntent().getStringExtra("email"));
        assertEquals("K1", shadowOf(login).getResultIntent().getStringExtra("codigo"));
        assertTrue(login.isFinishing());

        LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Button) cancelled.findViewById(R.id.bt_cancelar)).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /** Entrar, the form filled in, and its result handed back to the main screen. */
    private static void logIn(MainActivity main, String email, String codigo) {
        menu(main, R.id.menu_entrar);
        // Entrar starts the form for a result. The form's result is then handed back to
        // MainActivity through receiveResult, as the framework would.
        Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), form.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, form).setup().get();
        ((EditText) login.findViewById(R.id.txt_editemail)).setText(email);
        ((EditText) login.findViewById(R.id.txt_editcod)).setText(codigo);
        login.findViewById(R.id.bt_ok).performClick();
        shadowOf(main).receiveResult(form, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void logInWithAnAccountSavesItAndItsReleases() throws Exception {
        MainActivity main = startMain();
        logIn(main, "assinante@raldator.example", "RT-2026");
        // A good login sets LOGIN to "1". It saves the account's releases in userData.dat and the
        // e-mail and code, comma-joined, in userData2.dat.
        assertEquals("Login: Login efetuado com sucesso!", alertTitleAndText());
        assertEquals("1", main.getPreferences(0).getString("LOGIN", "0"));
        assertEquals("OK, 300_120, 300_119, 301_127", read("userData.dat"));
        assertEquals("assinante@raldator.example,RT-2026", read("userData2.dat"));
    }

    @Test
    public void logInRefusedOrUnansweredSavesNothing() throws Exception {
        MainActivity main = startMain();
        logIn(main, "assinante@raldator.example", "wrong");
        assertEquals("Login: Login inválido. Por favor, tente novamente.", alertTitleAndText());
        assertFalse(file("userData.dat").exists());

        // A saved login with a blank code makes the refresh fail with the connection-error alert
        // and leaves LOGIN at "0".
        write("userData2.dat", "assinante@raldator.example, ");
        menu(main, R.id.menu_atualizaass);
        assertEquals("Erro de conexão: Ocorreu um erro na autenticação. Por favor, tente novamente mais tarde.",
                alertTitleAndText());
        assertEquals("0", main.getPreferences(0).getString("LOGIN", "0"));

        write("userData2.dat", "assinante@raldator.example,RT-2026");
        // The dialog from before the call is kept so assertNotSame proves the failing https call
        // raised a new alert and did not just leave the old one.
        Dialog answered = ShadowDialog.getLatestDialog();
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            menu(main, R.id.menu_atualizaass);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        assertNotSame(answered, ShadowDialog.getLatestDialog());
        assertEquals("Erro de conexão: Ocorreu um erro na autenticação. Por favor, tente novamente mais tarde.",
                alertTitleAndText());
        assertFalse(file("userData.dat").exists());
    }

    @Test
    public void refreshSubscriptionSignsInAgainWithTheSavedLogin() throws Exception {
        MainActivity main = startMain();
        menu(main, R.id.menu_atualizaass);
        // With no saved login in userData2.dat, refresh only puts a notice on the alert line,
        // which its timer clears.
        alertShownThenCleared(main, "Você ainda não fez o login!");

        write("userData2.dat", "leitor@raldator.example,LEITOR-77");
        // With a saved login, refresh signs in again and rewrites userData.dat with that account's
        // releases, here the single entry 323_281.
        menu(main, R.id.menu_atualizaass);
        assertEquals("Login: Assinatura recuperada com sucesso!", alertTitleAndText());
        assertEquals("OK, 323_281", read("userData.dat"));
    }

    @Test
    public void restorePurchasesWithoutStoreFindsNone() throws Exception {
        MainActivity main = startMain();
        menu(main, R.id.menu_atualizacompras);
        // The restore answer arrives asynchronously, so the poll waits for a shown dialog that has
        // its message view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Atualizar Compras: Não há compras efetuadas pelo Google Play", alertTitleAndText());
        assertFalse(file("restore.dat").exists());
    }

    @Test
    public void restoredPurchasesAreSavedAndCounted() throws Exception {
        MainActivity main = startMain();
        // onRestoreSuccess is called directly with the store's answer. The space after each comma
        // is dropped in restore.dat, and the count, 2, goes to the alert line.
        main.onRestoreSuccess("er180119, er180118");
        assertEquals("er180119,er180118", read("restore.dat"));
        alertShownThenCleared(main, "2 revistas recuperadas!");

        // Back on title 0, the two restored editions er180119 and er180118 offer download while
        // er180120 still offers buy.
        BancaActivity banca = Robolectric.buildActivity(BancaActivity.class, openTitle(main, 0)).setup().get();
        GridLayout grid = banca.findViewById(R.id.gridbanca);
        waitUntil(() -> grid.getChildCount() == 4);
        assertEquals(R.drawable.bt_comprar40, drawableOf(button(grid, 0)));
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 1)));
        assertEquals(R.drawable.bt_baixar40, drawableOf(button(grid, 2)));
    }

    @Test
    public void subscriptionsSiteOpensInTheBrowser() throws Exception {
        MainActivity main = startMain();
        menu(main, R.id.menu_assinaturas);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://assinaturas.example", site.getDataString());
    }

    @Test
    public void supportSendsAnEmailOrSaysNoClientIsThere() throws Exception {
        MainActivity main = startMain();
        menu(main, R.id.menu_suporte);
        // With no app handling ACTION_SEND, nothing starts and the alert line says no e-mail
        // client was found.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Cliente de e-mail não encontrado!", ((TextView) main.findViewById(R.id.txt_alerta)).getText().toString());

        // Registering an activity with an ACTION_SEND filter for text/plain gives the e-mail
        // intent somewhere to resolve, so it starts with the support address and subject.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        menu(main, R.id.menu_suporte);
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"contato@suporte.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Suporte EuroClube", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
