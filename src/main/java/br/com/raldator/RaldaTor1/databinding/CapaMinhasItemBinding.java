/*
 * Wraps the capa_minhas_item layout, a RelativeLayout root holding one ImageButton and three
 * ImageViews, as typed final fields. Instances come only from the static methods: the inflate
 * overloads create the tree and hand it to bind, and bind checks that every required child exists
 * before calling the private constructor. Each field is therefore non-null once an instance
 * exists, and the root can be added to a container by the caller through getRoot.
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

public final class CapaMinhasItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btLixo;

  @NonNull
  public final ImageView capaBrilho2;

  @NonNull
  public final ImageView capaMinhas;

  @NonNull
  public final ImageView capaSombra2;

  private CapaMinhasItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btLixo,
      @NonNull ImageView capaBrilho2, @NonNull ImageView capaMinhas,
      @NonNull ImageView capaSombra2) {
    this.rootView = rootView;
    this.btLixo = btLixo;
    this.capaBrilho2 = capaBrilho2;
    this.capaMinhas = capaMinhas;
    this.capaSombra2 = capaSombra2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapaMinhasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaMinhasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attachment happens in the next step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.capa_minhas_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaMinhasItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checks run in the order bt_lixo, capa_brilho2, capa_minhas, capa_sombra2; with bt_lixo
    // absent the break happens at once and the message names bt_lixo whatever else is missing.
    missingId: {
      id = R.id.bt_lixo;
      ImageButton btLixo = ViewBindings.findChildViewById(rootView, id);
      if (btLixo == null) {
        break missingId;
      }

      id = R.id.capa_brilho2;
      ImageView capaBrilho2 = ViewBindings.findChildViewById(rootView, id);
      if (capaBrilho2 == null) {
        break missingId;
      }

      id = R.id.capa_minhas;
      ImageView capaMinhas = ViewBindings.findChildViewById(rootView, id);
      if (capaMinhas == null) {
        break missingId;
      }

      id = R.id.capa_sombra2;
      ImageView capaSombra2 = ViewBindings.findChildViewById(rootView, id);
      if (capaSombra2 == null) {
        break missingId;
      }

      // Only reached when all four children were found; a root of any type other than
      // RelativeLayout throws ClassCastException here.
      return new CapaMinhasItemBinding((RelativeLayout) rootView, btLixo, capaBrilho2, capaMinhas,
          capaSombra2);
    }
    // The numeric ID is turned into a package:id/entry resource name so the failure names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
