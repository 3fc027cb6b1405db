/*
 * Binds the activity_capa layout, whose LinearLayout root holds one required ImageView. The
 * inflate overloads build the layout and pass the root to bind, which looks the image up and
 * either wraps it or throws.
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

public final class ActivityCapaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView capaPreview;

  private ActivityCapaBinding(@NonNull LinearLayout rootView, @NonNull ImageView capaPreview) {
    this.rootView = rootView;
    this.capaPreview = capaPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when asked, the next line attaches it, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only come from capa_preview, so the thrown message always
    // names that id.
    missingId: {
      id = R.id.capa_preview;
      ImageView capaPreview = ViewBindings.findChildViewById(rootView, id);
      if (capaPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityCapaBinding((LinearLayout) rootView, capaPreview);
    }
    // getResourceName turns the stored id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
