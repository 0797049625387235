/*
 * Wraps a title-less modal dialog holding an indeterminate progress bar and a message line; it is
 * built once in the constructor, then shown, given text and dismissed by the caller.
 */
package br.com.rennevel.vmcard.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;

public class DialogHold {
    TextView message;
    Dialog dialogHold;

    public DialogHold(Context context) {
        dialogHold = new Dialog(context);
        dialogHold.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHold.setContentView(R.layout.dialog_hold);
        dialogHold.setCanceledOnTouchOutside(false);
        dialogHold.setCancelable(false);

        // The dialog_hold layout must hold message and progressBar views, or findViewById returns
        // null.
        message = dialogHold.findViewById(R.id.message);
        ProgressBar progressBar = dialogHold.findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);
    }

    public void setCancelable(boolean flag){
        dialogHold.setCancelable(flag);
        dialogHold.setCanceledOnTouchOutside(flag);
    }

    /**
     * Forces the dialog back to non-cancelable each time, so setCancelable(true) only takes effect
     * when called after this.
     */
    public void showDialog() {
        dialogHold.setCancelable(false);
        dialogHold.setCanceledOnTouchOutside(false);
        dialogHold.show();
    }

    public void hideDialog(){
        dialogHold.dismiss();
    }

    public void  setMessage(String m){
        message.setText(m);
    }

}
