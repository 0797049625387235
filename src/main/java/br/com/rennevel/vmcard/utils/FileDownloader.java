package br.com.rennevel.vmcard.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.rennevel.vmcard.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL to a file path, then offers on the main thread to open it as a PDF.
 */
public class FileDownloader{
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Runs blocking network I/O, so it must be called off the main thread. The outputFile argument
     * is the target file itself, not a folder.
     */
    public static void downloadFile(String fileUrl, File outputFile, Context context) {
        Log.i("FILE", fileUrl);
        Log.i("FILE", outputFile.getAbsolutePath());
        // Set once the whole file is written; only then is it offered to be opened.
        boolean salvo = false;
        try {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            //connect
            urlConnection.connect();

            //Stream used for reading the data from the internet, and the file written. Opening the
            // output fails with FileNotFoundException when the path is a directory or its parent is
            // missing. Both are closed when complete or when reading or writing fails midway.
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutput = new FileOutputStream(outputFile)) {

                //total size of the file being downloaded (not used)
                urlConnection.getContentLength();

                // create a buffer...
                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;

                // read returns -1 at end of stream; a return of 0 would also end the loop.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            }
            salvo = true;

        } catch (final FileNotFoundException e) {
            // A failure is logged, and the user is told the file was not saved.
            e.printStackTrace();
            Log.i("FILE", e.getMessage());
        } catch (final MalformedURLException e) {
            e.printStackTrace();
            Log.i("FILE", e.getMessage());
        } catch (final IOException e) {
            e.printStackTrace();
            Log.i("FILE", e.getMessage());
        }

        // Posting to the main looper lets the dialog be built from the download thread.
        final boolean finalSalvo = salvo;
        Handler handler = new Handler( context.getMainLooper() );
        handler.post( new Runnable(){
            public void run(){
                if (finalSalvo) {
                    openDialogAbrirPdf(outputFile.getAbsolutePath(), context);
                } else {
                    Toast.makeText(context, context.getText(R.string.arquivoNaoSalvo), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Bottom-anchored dialog showing the saved path, with buttons to open the file or just close.
     */
    static void openDialogAbrirPdf(String file, Context context){
        Context contextWrapper = new ContextThemeWrapper(context, R.style.DialogSlideAnim);
        final Dialog dialogAbrirPdf = new Dialog(contextWrapper);
        dialogAbrirPdf.getWindow().setGravity(Gravity.BOTTOM);
        dialogAbrirPdf.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_pdf);
        // The title feature must be requested before setContentView.
        dialogAbrirPdf.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAbrirPdf.setContentView(R.layout.dialog_abrir_pdf);

        TextView pdfSalvo = dialogAbrirPdf.findViewById(R.id.pdfSalvo);
        pdfSalvo.setText(context.getText(R.string.arquivoSalvo) + file);

        Button btnAbrirPdf = dialogAbrirPdf.findViewById(R.id.btnAbrirPdf);
        Button btnOkPdf = dialogAbrirPdf.findViewById(R.id.btnOk);

        btnAbrirPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(file, context);
                dialogAbrirPdf.dismiss();
            }
        });

        btnOkPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAbrirPdf.dismiss();
            }
        });
        dialogAbrirPdf.show();
    }

    static void openFile(String file, Context context){
        File arq = new File(file);
        // A file:// address may not leave the app from Android 7 on; the app's FileProvider
        // (res/xml/file_paths) serves the file, and the viewer is let read it.
        Uri uri = FileProvider.getUriForFile(context, "br.com.rennevel.vmcard.android.fileprovider", arq);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(context, "No Application available to viewPDF", Toast.LENGTH_SHORT).show();
        }
    }

}
