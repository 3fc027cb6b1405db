/*
 * Binds the activity_login layout: a RelativeLayout root with three buttons, two EditText fields
 * and four TextViews, each exposed as a public final field. Both inflate overloads end in bind.
 * bind looks up the nine children in declaration order and either returns a fully populated
 * binding or throws, naming the first child it could not find. Nothing here sets listeners or
 * text; callers attach behaviour to the fields after binding.
 */
package br.com.raldator.RaldaTor1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.raldator.RaldaTor1.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancelar;

  @NonNull
  public final Button btNaosei;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText txtEditcod;

  @NonNull
  public final EditText txtEditemail;

  @NonNull
  public final TextView txtcodigo;

  @NonNull
  public final TextView txtuser;

  /**
   * Private constructor, so bind is the only way to create a binding and every field is non-null
   * once one exists.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancelar,
      @NonNull Button btNaosei, @NonNull Button btOk, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull EditText txtEditcod, @NonNull EditText txtEditemail,
      @NonNull TextView txtcodigo, @NonNull TextView txtuser) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.btNaosei = btNaosei;
    this.btOk = btOk;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.txtEditcod = txtEditcod;
    this.txtEditemail = txtEditemail;
    this.txtcodigo = txtcodigo;
    this.txtuser = txtuser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater, which always gets false; addView below does the
    // attaching and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if both txt_editcod and txtuser
    // were absent, id would hold R.id.txt_editcod at the break, and only that name would be
    // reported.
    missingId: {
      id = R.id.bt_cancelar;
      Button btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.bt_naosei;
      Button btNaosei = ViewBindings.findChildViewById(rootView, id);
      if (btNaosei == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txt_editcod;
      EditText txtEditcod = ViewBindings.findChildViewById(rootView, id);
      if (txtEditcod == null) {
        break missingId;
      }

      id = R.id.txt_editemail;
      EditText txtEditemail = ViewBindings.findChildViewById(rootView, id);
      if (txtEditemail == null) {
        break missingId;
      }

      id = R.id.txtcodigo;
      TextView txtcodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtcodigo == null) {
        break missingId;
      }

      id = R.id.txtuser;
      TextView txtuser = ViewBindings.findChildViewById(rootView, id);
      if (txtuser == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type, such as the root of a different layout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btCancelar, btNaosei, btOk,
          textView2, textView4, txtEditcod, txtEditemail, txtcodigo, txtuser);
    }
    // Reached only through a break; getResourceName expands the stored id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown without any dereference, to report a required view that the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
