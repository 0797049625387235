/*
 * Compares the installed app's version code with the version a server response reports and, when
 * the installed one is lower, shows a dialog whose button opens the app's store page. isAppUpdated
 * makes the decision, and dialogAtualiza only builds and shows the dialog.
 */
package br.com.rennevel.vmcard.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseTesteVersao;

public class VerificaUpdateApp {

    /**
     * Returns true only when the installed version code is below getVersaoAndroid(), after showing
     * the dialog. For example, installed 5 against 6 gives true, while 6 against 6 gives false.
     * Any exception thrown along the way also gives false.
     */
    public static boolean isAppUpdated(final Context context, ResponseTesteVersao versao) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = info.versionCode;

            Log.i("TESTE", "versionname" + info.versionName);
            Log.i("TESTE", "version code" + versionCode);


            if (versionCode < versao.getVersaoAndroid()) {
                Log.i("TESTE", "UPDATE");
                dialogAtualiza(context);
                return true;

            } else {
                Log.i("TESTE", "NOTUPDATE");
            }


        } catch (Exception e) {

        }
        return false;
    }

    public static void dialogAtualiza(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before findViewById, or btnOk would be null.
        dialog.setContentView(R.layout.dialog_verifica_update);


        Button btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store address uses a fixed package id rather than context.getPackageName().
                Uri uri = Uri.parse("market://details?id=" + "br.com.rennevel.vmcard");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The Intent gets no NEW_TASK flag, so context must be an Activity. A device with
                // no app for the market address is told so.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getText(R.string.semLojaApp), Toast.LENGTH_LONG).show();
                }

                // The dialog closes whether or not the store opened.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
