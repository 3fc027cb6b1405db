/*
 * Wraps the views of the activity_banca layout in typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds the four required children in a fixed order and either returns a binding that holds all of
 * them or throws, naming the first one that is absent. The object stores only these references and
 * has no other state.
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

public final class ActivityBancaBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridbanca;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final HorizontalScrollView svbanca;

  @NonNull
  public final View view;

  /**
   * Private, so a binding exists only after bind has found every child, which keeps every public
   * field non-null.
   */
  private ActivityBancaBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout gridbanca,
      @NonNull ImageView imageTop, @NonNull HorizontalScrollView svbanca, @NonNull View view) {
    this.rootView = rootView;
    this.gridbanca = gridbanca;
    this.imageTop = imageTop;
    this.svbanca = svbanca;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBancaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root with no parent to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBancaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be built for it;
    // attaching is never left to the inflater and is done below instead.
    View root = inflater.inflate(R.layout.activity_banca, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBancaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so it still holds the failing view's id when the block
    // breaks; for example, if gridbanca is found but imageTop is not, id equals R.id.imageTop and
    // only that name is reported.
    missingId: {
      id = R.id.gridbanca;
      GridLayout gridbanca = ViewBindings.findChildViewById(rootView, id);
      if (gridbanca == null) {
        break missingId;
      }

      id = R.id.imageTop;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.svbanca;
      HorizontalScrollView svbanca = ViewBindings.findChildViewById(rootView, id);
      if (svbanca == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityBancaBinding((ConstraintLayout) rootView, gridbanca, imageTop, svbanca,
          view);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
