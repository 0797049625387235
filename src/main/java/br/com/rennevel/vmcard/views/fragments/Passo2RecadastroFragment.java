/*
 * Second page of the same re-registration flow, matching Passo1RecadastroFragment but for the back
 * image. It stores the photo through setImgDocVerso and advances by clicking btn3. Unlike page
 * one, it requests no storage permission when the view is created.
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

public class Passo2RecadastroFragment extends Fragment {

    /**
     * Request code used to start the camera and matched in onActivityResult.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    ImageView imageDocVerso;
    ImageView maskPic;

    Button btnEnviar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_passo2_recadastro, container, false);

        imageDocVerso = view.findViewById(R.id.imageDocVerso);
        maskPic = view.findViewById(R.id.maskPic);
        btnEnviar = view.findViewById(R.id.btnEnviar);

        // An image saved earlier is decoded from Base64 and shown rounded, and the button switches
        // to the edit label.
        if(RecadastroBiometriaNewActivity.getImgDocVerso() != null && !RecadastroBiometriaNewActivity.getImgDocVerso().isEmpty()){
            byte[] decodedBytes = Base64.decode(RecadastroBiometriaNewActivity.getImgDocVerso(), Base64.DEFAULT);
            Bitmap bi = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            RoundedBitmapDrawable rbm = RoundedBitmapDrawableFactory.create(getResources(), bi);
            imageDocVerso.setImageDrawable(rbm);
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
                    // The "data" extra holds the small bitmap returned when no output location is
                    // given.
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    imageDocVerso.setImageBitmap(imageBitmap);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 100, Base64 with DEFAULT flags, the same format onCreateView
                    // decodes.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    RecadastroBiometriaNewActivity.setImgDocVerso(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));

                    btnEnviar.setText(R.string.btnEditar);

                    // Clicking the activity's btn3 moves on to the following page once the image
                    // is saved.
                    RecadastroBiometriaNewActivity.btn3.callOnClick();


                }
            }catch (Exception e){
                // Any exception in handling the result is logged and reported to the user as a
                // camera error.
                Log.i("PASSO1FRAGMEN2", e.getMessage());
                Toast.makeText(getActivity(), getActivity().getString(R.string.cameraError), Toast.LENGTH_LONG).show();
            }

        }
    }
}
