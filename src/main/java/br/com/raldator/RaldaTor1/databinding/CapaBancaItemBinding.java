/*
 * Wraps the capa_banca_item layout, whose root is a LinearLayout holding an ImageButton and three
 * ImageViews, so callers reach those views through typed final fields instead of repeated lookups.
 * Callers either inflate the layout through one of the inflate overloads, both of which end in
 * bind, or pass an already inflated view straight to bind. The object is built only after bind has
 * found all four children, so every field is non-null for the object's whole life.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class CapaBancaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btComprar;

  @NonNull
  public final ImageView capaBrilho;

  @NonNull
  public final ImageView capaImg;

  @NonNull
  public final ImageView capaSombra;

  private CapaBancaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btComprar,
      @NonNull ImageView capaBrilho, @NonNull ImageView capaImg, @NonNull ImageView capaSombra) {
    this.rootView = rootView;
    this.btComprar = btComprar;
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
  public static CapaBancaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaBancaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attachment
    // is left to the next step; with attachToParent true the parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.capa_banca_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaBancaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each lookup stores its ID in id before searching, and lookups run in field order, so if
    // capa_img and capa_sombra were both absent the message would name capa_img.
    missingId: {
      id = R.id.bt_comprar;
      ImageButton btComprar = ViewBindings.findChildViewById(rootView, id);
      if (btComprar == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new CapaBancaItemBinding((LinearLayout) rootView, btComprar, capaBrilho, capaImg,
          capaSombra);
    }
    // getResourceName turns the numeric ID into a package:id/entry name for the message, for
    // example one ending in id/bt_comprar when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
