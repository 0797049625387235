/*
 * First page of a re-registration flow. It takes a camera photo for the front image and stores it
 * as a Base64 JPEG in RecadastroBiometriaNewActivity's static state, then advances by clicking
 * that activity's btn2. On creation it shows any image stored earlier. The mask image and the
 * button both call dispatchTakePictureIntent, which on API 23+ checks the camera permission first.
 * The photo comes back through onActivityResult.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.views.activities.RecadastroBiometriaNewActivity;

import java.io.ByteArrayOutputStream;

public class Passo1RecadastroFragment extends Fragment {

    /**
     * Request code used to start the camera and matched in onActivityResult.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    ImageView imageDocFront;
    ImageView maskPic;

    Button btnEnviar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_passo1_recadastro , container, false);

        imageDocFront = view.findViewById(R.id.imageDocFront);
        maskPic = view.findViewById(R.id.maskPic);
        btnEnviar = view.findViewById(R.id.btnEnviar);

        // A stored image means this page was done before: it is decoded from Base64, shown as a
        // RoundedBitmapDrawable, and the button switches to the edit label.
        if(RecadastroBiometriaNewActivity.getImgDocFront() != null && !RecadastroBiometriaNewActivity.getImgDocFront().isEmpty()){
            byte[] decodedBytes = Base64.decode(RecadastroBiometriaNewActivity.getImgDocFront(), Base64.DEFAULT);
            Bitmap bi = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            RoundedBitmapDrawable rbm = RoundedBitmapDrawableFactory.create(getResources(), bi);
            imageDocFront.setImageDrawable(rbm);
            btnEnviar.setText(R.string.btnEditar);
        }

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

        // On API 23+, when Settings.System.canWrite is false, storage read and write permissions
        // are requested with code 2909 each time the view is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!Settings.System.canWrite(getActivity())) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            }

        return view;
    }


    private void dispatchTakePictureIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the camera permission this call only requests it (code 100) and starts no
            // capture.
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A null result means no app can handle the capture intent, and nothing happens.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            // Below API 23 permissions are granted at install, so the capture starts directly.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    /**
     * Only a RESULT_OK capture is used; a cancelled capture changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // The "data" extra holds the small bitmap that ACTION_IMAGE_CAPTURE returns
                    // when no output location is given.
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    imageDocFront.setImageBitmap(imageBitmap);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed at JPEG quality 100 and Base64-encoded with DEFAULT flags, which
                    // insert line breaks, to match how onCreateView decodes it.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    RecadastroBiometriaNewActivity.setImgDocFront(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));

                    btnEnviar.setText(R.string.btnEditar);

                    // Clicking the activity's btn2 moves the flow on to the next page once the
                    // image is saved.
                    RecadastroBiometriaNewActivity.btn2.callOnClick();

                }
            }catch (Exception e){
                // Any exception in handling the result, such as missing extras, is logged and
                // reported to the user as a camera error.
                Log.i("PASSO1FRAGMENT", e.getMessage());
                Toast.makeText(getActivity(), getActivity().getString(R.string.cameraError), Toast.LENGTH_LONG).show();
            }

        }
    }
}
