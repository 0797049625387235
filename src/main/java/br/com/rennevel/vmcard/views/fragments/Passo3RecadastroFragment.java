/*
 * Third step of a re-registration flow: it captures a selfie with the device camera and hands it,
 * Base64-encoded, to static storage on RecadastroBiometriaNewActivity. Tapping the mask image or
 * the send button checks the camera permission, creates a temp JPEG file and launches the camera
 * with a FileProvider URI. onActivityResult then calls setPic, which downsamples, rotates by EXIF,
 * rescales, shows and encodes the photo. The finalize button appears only once a selfie string
 * exists. Tapping it requires the front and back document images as well as the selfie, then hands
 * the save to the activity together with the injected ContainerManager.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.views.activities.RecadastroBiometriaNewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class Passo3RecadastroFragment extends EventedBaseFragment {

    /**
     * Passed to RecadastroBiometriaNewActivity.salvarFotos when the user finalizes, so it has to
     * be injected before verificaFotos runs.
     */
    @Inject
    ContainerManager containerManager;

    ImageView imageSelfie;
    ImageView maskPic;

    Button btnEnviar;
    Button btnFinalizar;

    /**
     * Request code that onActivityResult matches to tell the camera result apart from other
     * results delivered to this fragment.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Absolute path of the temp file most recently created by createImageFile; setPic reads the
     * camera output from it, so it is set before the capture intent is launched.
     */
    String mCurrentPhotoPath;
    public Passo3RecadastroFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passo3_recadastro, container, false);

        imageSelfie = view.findViewById(R.id.imageSelfie);
        maskPic = view.findViewById(R.id.maskPic);
        btnEnviar = view.findViewById(R.id.btnEnviar);
        btnFinalizar = view.findViewById(R.id.btnFinalizar);

        // Hidden by default so the user cannot finalize before a selfie exists; the block below
        // and updateView reveal it.
        btnFinalizar.setVisibility(View.GONE);

        // Restores a selfie already kept on the activity, for example when returning to this step,
        // so the preview, the finalize button and the edit label match it.
        if(RecadastroBiometriaNewActivity.getImgSelfie() != null && !RecadastroBiometriaNewActivity.getImgSelfie().isEmpty()) {
            byte[] decodedBytes = Base64.decode(RecadastroBiometriaNewActivity.getImgSelfie(), Base64.DEFAULT);
            Bitmap img =BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), img);

            imageSelfie.setImageDrawable(roundDrawable);

            btnFinalizar.setVisibility(View.VISIBLE);
            btnEnviar.setText(R.string.btnEditar);

        }

        btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificaFotos();
            }
        });

        maskPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        return view;

    }


    /**
     * Checks the three stored images in a fixed order: front document, back document, then selfie.
     * The first one that is null or empty gets its own toast and stops the method, so salvarFotos
     * runs only when all three are present.
     */
    public void verificaFotos(){
        if(RecadastroBiometriaNewActivity.getImgDocFront() == null || RecadastroBiometriaNewActivity.getImgDocFront().isEmpty()) {
            Toast.makeText(getActivity(), getText(R.string.picDocFrontEmpty), Toast.LENGTH_LONG).show();
            return;
        }

        if(RecadastroBiometriaNewActivity.getImgDocVerso() == null || RecadastroBiometriaNewActivity.getImgDocVerso().isEmpty()) {
            Toast.makeText(getActivity(), getText(R.string.picDocBackEmpty), Toast.LENGTH_LONG).show();
            return;
        }

        if(RecadastroBiometriaNewActivity.getImgSelfie() == null || RecadastroBiometriaNewActivity.getImgSelfie().isEmpty()) {
            Toast.makeText(getActivity(), getText(R.string.picDocBioEmpty), Toast.LENGTH_LONG).show();
            return;
        }


        RecadastroBiometriaNewActivity.salvarFotos(getActivity(), containerManager);

    }

    /**
     * From Marshmallow on, the camera permission is checked at run time. When it is missing, the
     * permission is requested and nothing is launched on that tap, so the user taps again after
     * granting it. Older versions go straight to the capture path, which is repeated in both
     * branches.
     */
    private void dispatchTakePictureIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }else {

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can handle the capture intent, and the
                // tap then does nothing.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Log.i("Main", "ERROR " + ex.getMessage());
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared by the app. The camera
                        // app writes the full-size photo to this URI instead of returning a
                        // thumbnail, which is why setPic reads from mCurrentPhotoPath.
                        Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }
            }
        }else{
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.i("Main", "ERROR " + ex.getMessage());
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful capture for REQUEST_IMAGE_CAPTURE triggers setPic; a cancelled capture
        // leaves the earlier selfie untouched.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == (getActivity().RESULT_OK)){
            setPic();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // The file goes in the app-specific external Pictures directory, and createTempFile
        // appends a random part to the timestamped prefix so names stay distinct.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Save the file path
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;

    }

    private void setPic() {
        // Get the dimensions of the View
        try {
            int targetW = imageSelfie.getWidth();
            int targetH = imageSelfie.getHeight();

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // This first decode only reads the image bounds into outWidth and outHeight, without
            // allocating pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int imageWidth = bmOptions.outWidth;
            int imageHeight = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.min(imageWidth / targetW, imageHeight / targetH);

            // Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            // BitmapFactory rounds inSampleSize down to a power of two, so the ratio 10 from the
            // example decodes at 1/8, about 375x500.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            Bitmap tempBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

            ExifInterface exif = null;

            exif = new ExifInterface(mCurrentPhotoPath);

            // Any value other than the three rotation cases, including the undefined default,
            // leaves the bitmap as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    tempBitmap = rotateImage(tempBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    tempBitmap = rotateImage(tempBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    tempBitmap = rotateImage(tempBitmap, 270);;
                    break;
            }

            // The shorter side of the rotated bitmap is the reference for the final scale.
            int imgSize = 0;
            if(tempBitmap.getWidth() < tempBitmap.getHeight()) {
                imgSize = tempBitmap.getWidth();
            } else {
                imgSize = tempBitmap.getHeight();
            }

            // Scales so the shorter side becomes 400 pixels while keeping the aspect ratio, and
            // upscales when it is smaller. In the example, 400 / 375 ≈ 1.067 turns 375x500 into
            // 400x533.
            double fator = 400d / (double)imgSize;

            Double newWidth = fator * tempBitmap.getWidth();
            Double newHeight =  fator * tempBitmap.getHeight();

            Log.i("main", "Fator> "+fator);
            Log.i("main", "height resized> "+newHeight+", widht resized> "+newWidth);

            Bitmap bitmap = Bitmap.createScaledBitmap(tempBitmap, newWidth.intValue(), newHeight.intValue(), true);


            Log.i("main", "height resized> "+bitmap.getHeight()+", widht resized> "+bitmap.getWidth());
            imageSelfie.setImageBitmap(bitmap);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoded as JPEG at maximum quality; this scaled copy, not the camera file, is
            // what gets stored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            // Base64.DEFAULT inserts line breaks into the output, and onCreateView decodes this
            // string with the same flag.
            RecadastroBiometriaNewActivity.setImgSelfie(Base64.encodeToString(byteArrayImage,Base64.DEFAULT));

            btnEnviar.setText(R.string.btnEditar);
            // Runs only after the string is stored, so the finalize button becomes visible here.
            updateView();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.cameraError), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix. For 90 or 270 degrees width and height
     * swap, which is why setPic measures the sides only after rotating.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Shows the finalize button when a selfie string is stored; it never hides it again.
     */
    void updateView() {
        if(RecadastroBiometriaNewActivity.getImgSelfie() != null && !RecadastroBiometriaNewActivity.getImgSelfie().isEmpty()) {
            btnFinalizar.setVisibility(View.VISIBLE);
        }

    }
}
