/*
 * Binds the capa_banca_item2 layout: a RelativeLayout root with one ImageButton and three
 * ImageViews. The inflate overloads build a fresh copy of the layout on each call and pass its
 * root to bind. bind checks the four children in order and returns a binding holding them, or
 * throws naming the first that is missing. Since each inflate produces a separate view tree, each
 * binding refers only to its own copy.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class CapaBancaItem2Binding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btComprar0;

  @NonNull
  public final ImageView capaBrilho1;

  @NonNull
  public final ImageView capaImg1;

  @NonNull
  public final ImageView capaSombra1;

  /**
   * Private, so a binding comes only from bind with all four views found.
   */
  private CapaBancaItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btComprar0, @NonNull ImageView capaBrilho1,
      @NonNull ImageView capaImg1, @NonNull ImageView capaSombra1) {
    this.rootView = rootView;
    this.btComprar0 = btComprar0;
    this.capaBrilho1 = capaBrilho1;
    this.capaImg1 = capaImg1;
    this.capaSombra1 = capaSombra1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapaBancaItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaBancaItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a container is passed as parent, the root gets layout params suited to it even though
    // the inflater does not attach it.
    View root = inflater.inflate(R.layout.capa_banca_item2, parent, false);
    // With attachToParent true, the root is added to parent here; a null parent then throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaBancaItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the failed view; if capa_img1 is
    // missing while bt_comprar0 and capa_brilho1 were found, capa_img1 is reported.
    missingId: {
      id = R.id.bt_comprar0;
      ImageButton btComprar0 = ViewBindings.findChildViewById(rootView, id);
      if (btComprar0 == null) {
        break missingId;
      }

      id = R.id.capa_brilho1;
      ImageView capaBrilho1 = ViewBindings.findChildViewById(rootView, id);
      if (capaBrilho1 == null) {
        break missingId;
      }

      id = R.id.capa_img1;
      ImageView capaImg1 = ViewBindings.findChildViewById(rootView, id);
      if (capaImg1 == null) {
        break missingId;
      }

      id = R.id.capa_sombra1;
      ImageView capaSombra1 = ViewBindings.findChildViewById(rootView, id);
      if (capaSombra1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new CapaBancaItem2Binding((RelativeLayout) rootView, btComprar0, capaBrilho1, capaImg1,
          capaSombra1);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
