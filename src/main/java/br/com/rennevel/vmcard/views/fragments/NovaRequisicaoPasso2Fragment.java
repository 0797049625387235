/*
 * Drives the second step of a new request: the user photographs documents, and each photo is
 * stored as Base64 in NewRequisicaoActivity's lists. A tap on the add button launches the camera,
 * which writes to a temp file created in the app's external pictures directory and shared through
 * FileProvider. pictureImagePath links that file to onActivityResult and survives recreation
 * through the saved state. On return the photo is scaled so its longer side is 1000, turned
 * upright from its EXIF tag, JPEG-encoded and Base64-encoded, then appended to
 * NewRequisicaoActivity.images and imagesNew. The grid always shows NewRequisicaoActivity.images,
 * and tapping a cell opens that image full size.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.Manifest;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.ImagesAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.views.activities.NewRequisicaoActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NovaRequisicaoPasso2Fragment extends Fragment{

    /**
     * Tags camera launches so onActivityResult can pick out their results.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    @Inject
    ContainerManager containerManager;
    FloatingActionButton btnAdd;
    GridView gridImages;
    String pictureImagePath;
    int count = 0;
    /**
     * Becomes an alias of NewRequisicaoActivity.images whenever mostraImagemGrid runs.
     */
    List<String> images = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_nova_requisicao_passo2, container, false) ;

        // Once mostraImagemGrid has run, images is the same object as
        // NewRequisicaoActivity.images, so a recreated view starts from a list of its own and
        // leaves the photos already taken in place.
        images = new ArrayList<>();
        // The camera's file, in case the process was recreated while the camera was open.
        if (savedInstanceState != null) {
            pictureImagePath = savedInstanceState.getString("pictureImagePath");
        }

        gridImages = rootview.findViewById(R.id.gridImages);

        btnAdd = rootview.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adicionaImagem();
            }
        });

        Log.i("PASSO2","REQUISICAOPASSO2 >>> " + images.size());

        // Runs before the click listener is set up, so the listener's images.get(position) indexes
        // the same list the adapter shows.
        mostraImagemGrid();
        configurarListView();

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilds the adapter on every start, so the grid reflects the activity's current list
        // whenever the fragment becomes visible.
        mostraImagemGrid();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path so onActivityResult can still find the file after the
        // fragment is recreated.
        outState.putString("pictureImagePath", pictureImagePath);
    }



    private void adicionaImagem(){

        //Verificar permissão
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // resolveActivity is null when no app handles image capture, and then nothing
                // happens.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Log.i("Main", "ERROR " + ex.getMessage());
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {

                        Uri imageUri = null;

                        // The authority must match a FileProvider declared by the app. The camera
                        // writes the full image to this URI, so the result intent's data is never
                        // read.
                        imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                                "br.com.rennevel.vmcard.android.fileprovider", photoFile);

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }
            }
        }else {
            // Below M the permission is granted at install, so the camera launches directly along
            // the same path.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.i("Main", "ERROR " + ex.getMessage());
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {

                    Uri imageUri = null;

                    imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            "br.com.rennevel.vmcard.android.fileprovider", photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        Log.i("Requisicoes",image.getAbsolutePath() + " <<<<< path");
        // Side effect that onActivityResult depends on. Only the most recent file is tracked.
        pictureImagePath = image.getAbsolutePath();

        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled captures.
        if ( requestCode == REQUEST_IMAGE_CAPTURE && getActivity().RESULT_OK == resultCode){

            File imgFile = new  File(pictureImagePath);

            if(imgFile.exists()) {
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(imgFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // ORIENTATION_UNDEFINED is returned when the tag is absent, which leaves the
                // rotation angle at 0.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                Bitmap bitmapSmall = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                // Scaling before rotating means the rotation matrix works on the smaller bitmap.
                bitmapSmall = resizeImageBig(bitmapSmall);

                int rotationAngle = 0;
                // Only the three plain rotations are mapped; mirrored or transposed EXIF values
                // keep the angle at 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);

                // Applies the rotation while copying; the filter flag smooths the result.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapSmall, 0, 0, bitmapSmall.getWidth(), bitmapSmall.getHeight(), matrix, true);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 keeps the re-encoded JPEG as close as possible to the scaled bitmap.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Base64.DEFAULT inserts line breaks, which the DEFAULT decoding in
                // dialogShowImage accepts.
                String photoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

                //Add imagem Base64 nos arrays de imagens
                NewRequisicaoActivity.images.add(photoBase64);
                // The same string goes into both lists; the grid reads only images.
                NewRequisicaoActivity.imagesNew.add(photoBase64);

                mostraImagemGrid();
            }

        }
    }

    void mostraImagemGrid(){

        // Shares the activity's list, so the adapter and the click listener index the same data.
        images = NewRequisicaoActivity.images;

        ImagesAdapter adapter = new ImagesAdapter(getContext(), images);

        gridImages.setAdapter(adapter);
    }

    void dialogShowImage(String imageBase64){
        // Decodes back to the stored bitmap, whose longer side is at most 1000 pixels.
        byte[] decodedBytes = Base64.decode(imageBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        final Dialog dialog = new Dialog(getContext());
        dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_guia);

        ImageView image = dialog.findViewById(R.id.imageGuia);

        Button btnOk = dialog.findViewById(R.id.btnOk);

        image.setImageBitmap(bitmap);

        btnOk.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Scales the longer side to 150 and the other side in proportion, using integer division. For
     * example, 3000x4000 becomes width 150*3000/4000 = 112 and height 150.
     */
    Bitmap resizeImage(Bitmap bitmap){
        if (bitmap.getHeight() > bitmap.getWidth()){
            int newWidth = (150 * bitmap.getWidth()) / bitmap.getHeight();
            return Bitmap.createScaledBitmap(bitmap, newWidth,150, true);
        }else {
            int newHeight = (150 * bitmap.getHeight()) / bitmap.getWidth();
            return Bitmap.createScaledBitmap(bitmap, 150, newHeight, true);
        }
    }

    /**
     * Same as resizeImage with 1000. For example, 4000x3000 becomes width 1000 and height
     * 1000*3000/4000 = 750. Squares take the else branch and become 1000x1000, and smaller photos
     * are scaled up.
     */
    Bitmap resizeImageBig(Bitmap bitmap){
        if (bitmap.getHeight() > bitmap.getWidth()){
            int newWidth = (1000 * bitmap.getWidth()) / bitmap.getHeight();
            return Bitmap.createScaledBitmap(bitmap, newWidth,1000, true);
        }else {
            int newHeight = (1000 * bitmap.getHeight()) / bitmap.getWidth();
            return Bitmap.createScaledBitmap(bitmap, 1000, newHeight, true);
        }
    }

    private void configurarListView() {
        gridImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the adapter's list, because images aliases
                // NewRequisicaoActivity.images after mostraImagemGrid.
                dialogShowImage(images.get(position));
            }
        });
    }
}
