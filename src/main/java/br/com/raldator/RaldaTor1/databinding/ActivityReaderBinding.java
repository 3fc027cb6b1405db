/*
 * Binds the activity_reader layout: a RelativeLayout root holding a PDFView from the pdfviewer
 * library, two LinearLayouts, two ImageViews, a GridLayout, a HorizontalScrollView, a TextView and
 * a plain View. inflate creates the layout and calls bind. bind resolves all ten children in order
 * and returns a binding holding them, or throws naming the first that is absent. Because the
 * PDFView comes from the layout, that library's class must be present for inflation to succeed.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityReaderBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btMini;

  @NonNull
  public final GridLayout gridMini;

  @NonNull
  public final LinearLayout miniExplorer;

  @NonNull
  public final TextView pageCount;

  /**
   * Typed as the library's PDFView, so callers can use its loading and page methods directly on
   * this field.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * Declared as a plain View, so bar-specific methods need a cast.
   */
  @NonNull
  public final View readerBottomBar;

  @NonNull
  public final ImageView readerIndice;

  @NonNull
  public final LinearLayout readerTopBar;

  @NonNull
  public final HorizontalScrollView scrmini;

  /**
   * Private constructor; only bind creates instances, with every argument already checked for
   * null.
   */
  private ActivityReaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btMini,
      @NonNull GridLayout gridMini, @NonNull LinearLayout miniExplorer,
      @NonNull TextView pageCount, @NonNull PDFView pdfView, @NonNull View readerBottomBar,
      @NonNull ImageView readerIndice, @NonNull LinearLayout readerTopBar,
      @NonNull HorizontalScrollView scrmini) {
    this.rootView = rootView;
    this.btMini = btMini;
    this.gridMini = gridMini;
    this.miniExplorer = miniExplorer;
    this.pageCount = pageCount;
    this.pdfView = pdfView;
    this.readerBottomBar = readerBottomBar;
    this.readerIndice = readerIndice;
    this.readerTopBar = readerTopBar;
    this.scrmini = scrmini;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; addView below does that work when asked.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order and stop at the first null; if pdfView and scrmini were both
    // missing, id would hold R.id.pdfView at the break, so only that name would appear.
    missingId: {
      id = R.id.bt_mini;
      ImageView btMini = ViewBindings.findChildViewById(rootView, id);
      if (btMini == null) {
        break missingId;
      }

      id = R.id.grid_mini;
      GridLayout gridMini = ViewBindings.findChildViewById(rootView, id);
      if (gridMini == null) {
        break missingId;
      }

      id = R.id.mini_explorer;
      LinearLayout miniExplorer = ViewBindings.findChildViewById(rootView, id);
      if (miniExplorer == null) {
        break missingId;
      }

      id = R.id.page_count;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.reader_bottomBar;
      View readerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBar == null) {
        break missingId;
      }

      id = R.id.reader_indice;
      ImageView readerIndice = ViewBindings.findChildViewById(rootView, id);
      if (readerIndice == null) {
        break missingId;
      }

      id = R.id.reader_topBar;
      LinearLayout readerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (readerTopBar == null) {
        break missingId;
      }

      id = R.id.scrmini;
      HorizontalScrollView scrmini = ViewBindings.findChildViewById(rootView, id);
      if (scrmini == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new ActivityReaderBinding((RelativeLayout) rootView, btMini, gridMini, miniExplorer,
          pageCount, pdfView, readerBottomBar, readerIndice, readerTopBar, scrmini);
    }
    // getResourceName expands the id left by the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
