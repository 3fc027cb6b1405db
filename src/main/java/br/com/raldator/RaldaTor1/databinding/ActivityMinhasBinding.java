/*
 * Binds the activity_minhas layout: a ConstraintLayout root holding a GridLayout, an ImageView, a
 * HorizontalScrollView and a plain View. The inflate overloads create the layout and pass the root
 * to bind. bind looks up each required child in order and returns a binding only when all four
 * exist; otherwise it throws with the name of the first missing one.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class ActivityMinhasBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridminhas;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final HorizontalScrollView svminhas;

  @NonNull
  public final View view;

  /**
   * Private, so only bind builds instances, and only after every lookup has succeeded.
   */
  private ActivityMinhasBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout gridminhas,
      @NonNull ImageView imageTop, @NonNull HorizontalScrollView svminhas, @NonNull View view) {
    this.rootView = rootView;
    this.gridminhas = gridminhas;
    this.imageTop = imageTop;
    this.svminhas = svminhas;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinhasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinhasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment is done explicitly below so that bind
    // runs on the layout's own root.
    View root = inflater.inflate(R.layout.activity_minhas, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinhasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null the break leaves id
    // naming that view; for example, a missing svminhas after gridminhas and imageTop were found
    // reports svminhas.
    missingId: {
      id = R.id.gridminhas;
      GridLayout gridminhas = ViewBindings.findChildViewById(rootView, id);
      if (gridminhas == null) {
        break missingId;
      }

      id = R.id.imageTop;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.svminhas;
      HorizontalScrollView svminhas = ViewBindings.findChildViewById(rootView, id);
      if (svminhas == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMinhasBinding((ConstraintLayout) rootView, gridminhas, imageTop, svminhas,
          view);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
