/*
 * Binds the activity_main layout: a ConstraintLayout root with three ImageViews, a GridLayout, a
 * HorizontalScrollView, a TextView and two plain Views. inflate builds the layout and calls bind.
 * bind runs eight lookups in a fixed order and either constructs the binding with all of them or
 * throws, naming the first one missing. Fields are public and final, so callers read the views
 * directly but cannot swap them after binding.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgAjustes;

  @NonNull
  public final ImageView imgMinhas;

  @NonNull
  public final GridLayout layoutrev;

  @NonNull
  public final HorizontalScrollView svrevistas;

  @NonNull
  public final TextView txtAlerta;

  /**
   * view and view2 are typed only as View, so reaching anything beyond the base View methods needs
   * a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Called only from bind, once all eight lookups have returned non-null views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imgAjustes, @NonNull ImageView imgMinhas, @NonNull GridLayout layoutrev,
      @NonNull HorizontalScrollView svrevistas, @NonNull TextView txtAlerta, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgAjustes = imgAjustes;
    this.imgMinhas = imgMinhas;
    this.layoutrev = layoutrev;
    this.svrevistas = svrevistas;
    this.txtAlerta = txtAlerta;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; actual attachment, if requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the view being looked up, so a break at any step leaves id pointing at the
    // view that failed; if imgMinhas is missing, the message names imgMinhas even when later views
    // are also absent.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgAjustes;
      ImageView imgAjustes = ViewBindings.findChildViewById(rootView, id);
      if (imgAjustes == null) {
        break missingId;
      }

      id = R.id.imgMinhas;
      ImageView imgMinhas = ViewBindings.findChildViewById(rootView, id);
      if (imgMinhas == null) {
        break missingId;
      }

      id = R.id.layoutrev;
      GridLayout layoutrev = ViewBindings.findChildViewById(rootView, id);
      if (layoutrev == null) {
        break missingId;
      }

      id = R.id.svrevistas;
      HorizontalScrollView svrevistas = ViewBindings.findChildViewById(rootView, id);
      if (svrevistas == null) {
        break missingId;
      }

      id = R.id.txt_alerta;
      TextView txtAlerta = ViewBindings.findChildViewById(rootView, id);
      if (txtAlerta == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root handed to bind is a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView2, imgAjustes, imgMinhas,
          layoutrev, svrevistas, txtAlerta, view, view2);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
