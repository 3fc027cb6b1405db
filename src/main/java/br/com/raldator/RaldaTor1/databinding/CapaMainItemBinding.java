/*
 * Wraps the capa_main_item layout, a LinearLayout root with three ImageViews, giving callers
 * direct typed fields for them. The inflate overloads build the view tree and pass it to bind;
 * bind can also be called on a view inflated elsewhere. bind resolves each child once, in a fixed
 * order, and fails with a NullPointerException naming the first one it cannot find.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class CapaMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView capaBrilho;

  @NonNull
  public final ImageView capaImg;

  @NonNull
  public final ImageView capaSombra;

  private CapaMainItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView capaBrilho,
      @NonNull ImageView capaImg, @NonNull ImageView capaSombra) {
    this.rootView = rootView;
    this.capaBrilho = capaBrilho;
    this.capaImg = capaImg;
    this.capaSombra = capaSombra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapaMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets its LayoutParams apply while still deferring attachment;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.capa_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaMainItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // If only capa_sombra were absent, the first two lookups succeed, id is left as
    // R.id.capa_sombra, and that is the ID reported.
    missingId: {
      id = R.id.capa_brilho;
      ImageView capaBrilho = ViewBindings.findChildViewById(rootView, id);
      if (capaBrilho == null) {
        break missingId;
      }

      id = R.id.capa_img;
      ImageView capaImg = ViewBindings.findChildViewById(rootView, id);
      if (capaImg == null) {
        break missingId;
      }

      id = R.id.capa_sombra;
      ImageView capaSombra = ViewBindings.findChildViewById(rootView, id);
      if (capaSombra == null) {
        break missingId;
      }

      // All three children were found at this point; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new CapaMainItemBinding((LinearLayout) rootView, capaBrilho, capaImg, capaSombra);
    }
    // getResourceName maps the ID back to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
