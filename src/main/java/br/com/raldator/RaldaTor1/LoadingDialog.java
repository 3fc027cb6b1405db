/*
 * Shows a message in a dialog built from the dialog_main layout on a transparent background, and
 * dismisses it later; hideDialog needs a prior showDialog, and each showDialog replaces the stored
 * dialog, so only the latest one can be hidden.
 */
package br.com.raldator.RaldaTor1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public class LoadingDialog {

    final Context context;
    Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String msg){
        dialog  = new Dialog(context);
        dialog.setContentView(R.layout.dialog_main);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = dialog.findViewById(R.id.textView_bar2);
        text.setText(msg);

        dialog.create();
        dialog.show();
    }

    public void hideDialog(){
        dialog.dismiss();
    }
}
