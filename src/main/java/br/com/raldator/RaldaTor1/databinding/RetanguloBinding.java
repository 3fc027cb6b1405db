/*
 * Wraps the retangulo layout, a ConstraintLayout root with a single child exposed as viewRect. The
 * inflate overloads create the tree and call bind, which looks up that one child and throws a
 * NullPointerException naming its ID if it is absent.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class RetanguloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget type with this ID satisfies bind.
   */
  @NonNull
  public final View viewRect;

  private RetanguloBinding(@NonNull ConstraintLayout rootView, @NonNull View viewRect) {
    this.rootView = rootView;
    this.viewRect = viewRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetanguloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetanguloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.retangulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetanguloBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the missing child view.
    int id;
    missingId: {
      id = R.id.viewRect;
      View viewRect = ViewBindings.findChildViewById(rootView, id);
      if (viewRect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RetanguloBinding((ConstraintLayout) rootView, viewRect);
    }
    // With only one lookup, the reported name always refers to viewRect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
