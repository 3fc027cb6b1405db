/*
 * Wraps the capa_mini_item layout, a RelativeLayout root with one ImageView and one TextView, as
 * final typed fields. The inflate overloads create the tree and delegate to bind, which finds both
 * children once and builds the object only when both exist. Failure to find either one ends in a
 * NullPointerException naming that view's ID.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class CapaMiniItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView miniImg;

  @NonNull
  public final TextView miniText;

  private CapaMiniItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView miniImg,
      @NonNull TextView miniText) {
    this.rootView = rootView;
    this.miniImg = miniImg;
    this.miniText = miniText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapaMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapaMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not for attachment; when attachToParent is true the
    // parent has to be non-null for addView below.
    View root = inflater.inflate(R.layout.capa_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapaMiniItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // mini_img is checked before mini_text, so if both are absent the message names mini_img.
    missingId: {
      id = R.id.mini_img;
      ImageView miniImg = ViewBindings.findChildViewById(rootView, id);
      if (miniImg == null) {
        break missingId;
      }

      id = R.id.mini_text;
      TextView miniText = ViewBindings.findChildViewById(rootView, id);
      if (miniText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new CapaMiniItemBinding((RelativeLayout) rootView, miniImg, miniText);
    }
    // getResourceName yields the package:id/entry form, for example ending in id/mini_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
