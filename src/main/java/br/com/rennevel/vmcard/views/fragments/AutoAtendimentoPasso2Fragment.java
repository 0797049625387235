/*
 * Fragment with one button that opens a camera app to take a photo and save it to a file in the
 * app's external Pictures directory. On click, adicionaImagem checks the camera permission on
 * Android 6.0 and later and either requests it or builds an ACTION_IMAGE_CAPTURE intent.
 * createImageFile makes a uniquely named empty JPEG and stores its absolute path in
 * pictureImagePath. The file is passed to the camera app as a FileProvider content URI, and the
 * activity is started under REQUEST_IMAGE_CAPTURE.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.FileProvider;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.manager.ContainerManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class AutoAtendimentoPasso2Fragment extends EventedBaseFragment {
    /**
     * The injection adapter writes this field directly from the same package, so it must stay
     * non-private; it is null until injection has run.
     */
    @Inject
    ContainerManager containerManager;
    Button btnTakePicture;

    String pictureImagePath, image;
    /**
     * Request code given to startActivityForResult, so the result callback can tell a camera
     * result apart from other results.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_atendimento_passo2, container, false);
        btnTakePicture = view.findViewById(R.id.btnTakePicture);
        btnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adicionaImagem();
            }
        });
        return view;
    }

    private void adicionaImagem() {
        // Android 6.0 and later grant permissions at runtime; older versions grant them at
        // install, so the else branch skips the check.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                // This branch only asks for permission under request code 100 and returns without
                // starting the camera, so the user has to tap again after granting it.
                requestPermissions(new String[]{Manifest.permission.CAMERA},100);

            }
            else
            {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no installed app handles image capture; in
                // that case the tap does nothing.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Log.i("Main", "ERROR "+ ex.getMessage());
                    }
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared in the app manifest,
                        // and its paths config must cover this directory, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", photoFile);
                        // With EXTRA_OUTPUT the camera app writes the full-size image into this
                        // file instead of returning a small thumbnail in the result data.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }
            }
        }
        else
        {
            // Same capture flow as above, without the runtime permission check.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.i("Main", "ERROR "+ ex.getMessage());
                }
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has second resolution and the prefix keeps a trailing underscore before
        // the random part that createTempFile adds.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is an app-specific directory on external storage, removed when the app is
        // uninstalled.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random number between prefix and suffix and creates the empty
        // file, so two photos taken in the same second still get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.i("AUTOATENDIMENTO", image.getAbsolutePath()+" <<<<< path");
        // The camera app writes its photo to this path, which stays in the field after the capture
        // activity returns.
        pictureImagePath = image.getAbsolutePath();
        return image;
    }
}
