/*
 * Screen where a beneficiary asks for an appointment. Card data comes from the "jsonCard" extra;
 * choosing one of four appointment types asks ContainerManager for specialties, which arrive as an
 * event and refill the second spinner. Camera photos go to a temporary file, are turned upright
 * from EXIF, scaled so the longer side is 1000 and kept as Base64 JPEG text shown in a grid. On
 * submit the fields are checked, an AgendamentoModel with the photos is sent through
 * containerManager.agendamento, and the success event shows a dialog that leaves for
 * SlidePaneActivity, while a failure event shows a toast.
 */
package br.com.rennevel.vmcard.views.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.ImagesAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.AgendamentoModel;
import br.com.rennevel.vmcard.model.Especialidades;
import br.com.rennevel.vmcard.model.ImgBase64;
import br.com.rennevel.vmcard.utils.Mask;
import br.com.rennevel.vmcard.utils.Preferencias;
import br.com.rennevel.vmcard.wsconsumer.events.AgendamentoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListaEspecialidadesEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class AgendarConsultaActivity extends EventedBaseActivity {
    /**
     * Set by createImageFile before the camera starts and read in onActivityResult;
     * onSaveInstanceState keeps it so the result can still find the file.
     */
    String pictureImagePath;
    GridView gridImages;
    /**
     * Base64 JPEG strings in capture order; the same list feeds the grid and is attached on
     * submit.
     */
    List<String> images = new ArrayList<>();
    Preferencias pref;
    Spinner tipoAgendamento, tipoEspecialidade;
    EditText celular, cidade, email, message;
    FloatingActionButton btnAdd;
    Button btnAgendar;

    /**
     * Filled from jsonCard in onCreate; if parsing stops at a key, that field and the later ones
     * stay null.
     */
    String codBeneficiario, nomeBeneficiario, unimedCarteira, codCarteira, dvCarteira, jsonCard;
    List<String> especialidades = new ArrayList<>();
    /**
     * Order matters: position + 1 is sent as the type code, so CONSULTA is "1" and TERAPIA "4".
     */
    ArrayList<String> tipoAgend = new ArrayList<>();

    /**
     * Assigned through AgendarConsultaActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    ContainerManager containerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agendar_consulta);
        // The camera app may outlive this screen; the photo's path comes back with the state.
        if (savedInstanceState != null) {
            pictureImagePath = savedInstanceState.getString("pictureImagePath");
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            jsonCard = extras.getString("jsonCard");
            Log.e("JSONCARD > ", jsonCard);

        }
        else
        {
            Log.i("Object Null", "EXTRAS NULL");
        }

        // Any failure, including a missing key, is caught and only logged, so the screen still
        // opens with the fields not yet read left null.
        try
        {
            // Each line parses jsonCard again.
            codBeneficiario = new JSONObject(jsonCard).getString("codigoBeneficiario");
            unimedCarteira = new JSONObject(jsonCard).getString("codUnimed");
            codCarteira = new JSONObject(jsonCard).getString("codCarteira");
            dvCarteira = new JSONObject(jsonCard).getString("dvCarteira");
            nomeBeneficiario = new JSONObject(jsonCard).getString("nomeBeneficiario");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("TESSTE > ", e.getMessage());
        }

        pref = new Preferencias(this);
        tipoAgend.add("CONSULTA");
        tipoAgend.add("EXAME");
        tipoAgend.add("CIRURGIA");
        tipoAgend.add("TERAPIA");

        tipoAgendamento = findViewById(R.id.tipoAgendamento);
        ArrayAdapter<String> tipoAgendamentoDataAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, tipoAgend);
        tipoAgendamento.setAdapter(tipoAgendamentoDataAdapter);
        tipoAgendamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection, so the list for CONSULTA ("1")
                // loads without a tap; the answer comes back as a ListaEspecialidadesEvent.
                containerManager.listaEspecialidades("979", String.valueOf((position + 1)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tipoEspecialidade = findViewById(R.id.tipoEspecialidade);
        celular = findViewById(R.id.celular);
        cidade = findViewById(R.id.cidade);
        email = findViewById(R.id.email);
        message = findViewById(R.id.message);
        btnAgendar = findViewById(R.id.btnAdicionarAgendamento);
        // Prefills contact fields from saved preferences; the user can still edit them.
        email.setText(pref.getEmail());
        celular.setText(pref.getTelefone());

        // The mask changes the text as typed, so the masked value is what gets checked and sent.
        celular.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK, celular));

        gridImages = findViewById(R.id.gridImages);
        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adicionaImagem();
            }
        });

        btnAgendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificaPreenchimento();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureImagePath", pictureImagePath);
    }

    /**
     * Matched in onActivityResult; the permission request uses its own code, 100.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    private void adicionaImagem() {
        File f = null;

        // From Android M on, the camera permission is checked at run time; when it is missing this
        // call only asks for it and does not open the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }else{
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no app that can take a photo, the tap does nothing.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    try {
                        f = createImageFile();
                    } catch (IOException e) {
                        Log.i("Main", "ERROR " + e.getMessage());
                    }
                    if (f != null) {
                        // The camera app writes the full-size photo into this file through the
                        // content URI, so the result Intent's data is not needed; the authority
                        // must match a FileProvider declared for the app.
                        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", f);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }
            }
        }else{
            // Below M the permission is granted at install, so the camera is launched directly.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    f = createImageFile();
                } catch (IOException e) {
                    Log.i("Main", "ERROR " + e.getMessage());
                }
                if (f != null) {
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "br.com.rennevel.vmcard.android.fileprovider", f);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // createTempFile adds its own random part after this prefix, so two photos taken in the
        // same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.i("Requisicoes", image.getAbsolutePath() + " <<<<< path");

        // Must be set before startActivityForResult, since the result handler only has this path.
        pictureImagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            File imgFile = new  File(pictureImagePath);
            // If the file is missing, no image is added.
            if(imgFile.exists()){
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(imgFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Without readable EXIF the orientation is undefined, which gives an angle of 0
                // below.
                int orientation =  exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) : ExifInterface.ORIENTATION_UNDEFINED;
                // Decodes the full photo, then scales it before rotating.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                myBitmap = resizeImageBig( myBitmap);

                int angle = 0;

                // Only the three rotations are handled; normal, flipped or undefined values keep
                // angle 0.
                switch (orientation)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                }

                Matrix mat = new Matrix();
                mat.postRotate(angle);
                // Rotation happens after scaling, so a 1000 x 750 bitmap rotated 90 degrees
                // becomes 750 x 1000.
                Bitmap bMapRotate = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), mat, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bMapRotate.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the encoded text.
                String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

                images.add(encodedImage);

                // Rebuilds the grid adapter with the whole list each time.
                mostraImagemGrid();
            }
        }
    }

    void mostraImagemGrid(){
        ImagesAdapter adapter = new ImagesAdapter(this, images);
        gridImages.setAdapter(adapter);
    }

    /**
     * Scales so the longer side is 1000, keeping the aspect ratio with integer maths, and also
     * enlarges small photos. Example: 3000 x 4000 is taller, giving width 1000 * 3000 / 4000 = 750
     * and height 1000; 4000 x 3000 gives 1000 x 750; a square goes to the else branch and becomes
     * 1000 x 1000.
     */
    Bitmap resizeImageBig(Bitmap b) {
        if (b.getHeight() > b.getWidth()) {
            b = Bitmap.createScaledBitmap(b, (1000 * b.getWidth() / b.getHeight()), 1000, true);
        } else {
            b = Bitmap.createScaledBitmap(b, 1000, (1000 * b.getHeight() / b.getWidth()), true);
        }
        return b;
    }

    /**
     * Checks only for empty text, in this order, and reports just the first empty field; then that
     * a specialty is chosen (the list may not have arrived or may be empty). The message field is
     * optional.
     */
    void verificaPreenchimento(){
        if(celular.getText().toString().isEmpty()){
            Toast.makeText(this, this.getString(R.string.preenchaCelular), Toast.LENGTH_LONG).show();
            celular.setError(this.getText(R.string.preenchaCelular));
        }else if(cidade.getText().toString().isEmpty()){
            Toast.makeText(this, this.getString(R.string.preenchaCidade), Toast.LENGTH_LONG).show();
            cidade.setError(this.getText(R.string.preenchaCidade));
        }else if(email.getText().toString().isEmpty()){
            Toast.makeText(this, this.getString(R.string.preenchaEmail), Toast.LENGTH_LONG).show();
            email.setError(this.getText(R.string.preenchaEmail));
        }else if(tipoEspecialidade.getSelectedItem() == null){
            Toast.makeText(this, this.getString(R.string.preenchaEspecialidade), Toast.LENGTH_LONG).show();
        }else {
            // ArrayAdapter uses the position as item id, so the specialty code is its place in the
            // loaded list plus one, e.g. the third entry sends "3"; the appointment type is sent
            // as its text, not its number.
            AgendamentoModel agendamento = new AgendamentoModel(codBeneficiario,
                    unimedCarteira,
                    codCarteira,
                    dvCarteira,
                    nomeBeneficiario,
                    String.valueOf(tipoEspecialidade.getSelectedItemId() + 1),
                    tipoEspecialidade.getSelectedItem().toString(),
                    email.getText().toString(),
                    cidade.getText().toString(),
                    celular.getText().toString(),
                    String.valueOf(tipoAgendamento.getSelectedItem()),
                    message.getText().toString());

            // Each Base64 image is wrapped and appended to the model's file list; images is not
            // cleared, so a second submit sends the same photos again.
            for (int i=0;i<images.size();i++){
                agendamento.getArquivos().add(ImgBase64.getImgBase64(images.get(i)));
            }
            Log.e("Objeto ", new Gson().toJson(agendamento));

            // The answer comes back as an AgendamentoEvent or a FailedEvent.
            containerManager.agendamento(agendamento);
        }
    }

    /**
     * Delivered on the main thread, which the spinner update below requires.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ListaEspecialidadesEvent event){
        Log.e("TESTE > ", event.getEspecialidades().size() + " especialidades");
        // the list is reloaded for each selected appointment type
        especialidades.clear();
        for (Especialidades e : event.getEspecialidades()){
            especialidades.add(e.getNomeEspecialidade());
        }
        // A new adapter resets the selection to the first specialty, or to none if the list is
        // empty.
        ArrayAdapter<String> tipoEspecialidadeDataAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, especialidades);
        tipoEspecialidade.setAdapter(tipoEspecialidadeDataAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AgendamentoEvent event) {
        // Shows the message returned by the server.
        dialogAgendamentoRealizado(event.getResponseAgendamento().getMensagem());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FailedEvent event){
        Toast.makeText(this, event.getmError().getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as back; returning true marks it handled.
        onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always starts SlidePaneActivity and closes this screen instead of returning to
        // whatever screen opened it.
        Intent i = new Intent(this, SlidePaneActivity.class);
        startActivity(i);
        finish();
    }

    void dialogAgendamentoRealizado(String mensagem){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mensagem);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After the user confirms, the screen is left the same way as with back.
                onBackPressed();
            }
        });
        builder.show();
    }
}
