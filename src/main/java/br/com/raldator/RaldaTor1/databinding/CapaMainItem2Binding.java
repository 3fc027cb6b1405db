/*
 * Wraps the capa_main_item2 layout, a RelativeLayout root with three ImageViews, exposing each as
 * a final typed field. Both inflate overloads create the view tree and then delegate to bind,
 * which looks up every child once and constructs the object only if all are present. As a result,
 * code holding an instance never needs null checks on the fields.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class CapaMainItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView capaBrilho0;

  @NonNull
  public final ImageView capaImg0;

  @NonNull
  public final ImageView capaSombra0;

  private CapaMainItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView capaBrilho0,
      @NonNull ImageView capaImg0, @NonNull ImageView capaSombra0) {
    this.rootView = rootView;
    this.capaBrilho0 = capaBrilho0;
    this.capaImg0 = capaImg0;
    this.capaSombra0 = capaSombra0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapaMainItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaMainItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.capa_main_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaMainItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The lookup order is brilho0, img0, sombra0, and id always holds the ID of the view just
    // searched for, so after a break it names the first absent child.
    missingId: {
      id = R.id.capa_brilho0;
      ImageView capaBrilho0 = ViewBindings.findChildViewById(rootView, id);
      if (capaBrilho0 == null) {
        break missingId;
      }

      id = R.id.capa_img0;
      ImageView capaImg0 = ViewBindings.findChildViewById(rootView, id);
      if (capaImg0 == null) {
        break missingId;
      }

      id = R.id.capa_sombra0;
      ImageView capaSombra0 = ViewBindings.findChildViewById(rootView, id);
      if (capaSombra0 == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException for any other
      // root type.
      return new CapaMainItem2Binding((RelativeLayout) rootView, capaBrilho0, capaImg0,
          capaSombra0);
    }
    // The ID is converted to its resource name so the exception message is readable, for example
    // ending in id/capa_img0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
