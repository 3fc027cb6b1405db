/*
 * The start: the host's part of running the app here. It starts the stand-in servers of stubs/,
 * opens the launcher activity MainActivity in Robolectric as the app's users open it, runs the main
 * looper while the downloads finish (60 s at most), then prints what the screen holds and saves it,
 * drawn by Robolectric's native graphics mode, as target/start-screen.png.
 * Run by the README's start command: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.raldator.RaldaTor1.MainActivity;
import br.com.raldator.RaldaTor1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.layoutrev);
        long end = System.currentTimeMillis() + 60_000;
        // Keep going while the grid is empty, or while fewer than 24 covers are downloaded and no
        // toast has shown; the 60 s deadline ends it in any case.
        while (System.currentTimeMillis() < end
                && (downloaded(grid) < 24 && ShadowToast.getLatestToast() == null || grid.getChildCount() == 0)) {
            // Download callbacks are posted to the main looper, which runs them only when idled
            // here; the sleep gives the worker threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs callbacks posted after the loop's last check.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Main screen");
        System.out.println("title covers in the grid: " + grid.getChildCount());
        System.out.println("covers showing a downloaded image: " + downloaded(grid));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a width or height of 0, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start-screen.png");
    }

    /** Covers whose image was set from a bitmap (a downloaded file), not from a resource. */
    public static int downloaded(GridLayout grid) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cover = grid.getChildAt(i).findViewById(R.id.capa_img0);
            // Every grid child must hold a capa_img0 view, or this throws; a drawable loaded from
            // a resource has a positive id.
            if (cover.getDrawable() != null && shadowOf(cover.getDrawable()).getCreatedFromResId() <= 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Texts of all TextViews under view, depth first, each followed by a space; other leaf views
     * add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
