/*
 * Drives the first step of a new request, where a checkbox shows or hides a group holding
 * provider, phone and procedure-date fields. The checkbox state is written into
 * NewRequisicaoActivity.internacao. The view references are static, so the static updateScreen and
 * updateRequisicoes can refill them from NewRequisicaoActivity's prestador, telefoneMedico and
 * dataProcedimento. For that reason they only work after onCreateView has assigned the views. A
 * date picker stores the chosen day in myCalendar and writes it as dd/MM/yyyy. ExecutaAcaoEvent
 * results arrive on the main thread and open a dialog that may show a Base64 image from the
 * response.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.views.activities.NewRequisicaoActivity;
import br.com.rennevel.vmcard.wsconsumer.events.ExecutaAcaoEvent;

import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NovaRequisicaoPasso1Fragment extends Fragment {

    /**
     * Shared by every instance of this fragment and replaced on each onCreateView, so the static
     * methods always act on the most recently inflated views.
     */
    static RelativeLayout relativeData;
    static CheckBox checkboxYes;
    public static EditText editPrestador, editTelefonePrestador,dataProcedimento;
    RoundedBitmapDrawable imgUser;

    /**
     * Holds the last picked date and starts at the current time. It also seeds the picker each
     * time the picker opens.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_nova_requisicao_passo1, container, false) ;

        relativeData = rootview.findViewById(R.id.relativeData);
        editPrestador = rootview.findViewById(R.id.editPrestador);
        editTelefonePrestador = rootview.findViewById(R.id.editTelefonePrestador);
        dataProcedimento = rootview.findViewById(R.id.dataProcedimento);

        // Hidden at first; onStart's updateRequisicoes shows the group again if the checkbox ends
        // up checked.
        relativeData.setVisibility(View.GONE);

        checkboxYes = rootview.findViewById(R.id.checkboxYes);
        checkboxYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRequisicoes();
            }
        });

        // Copies only year, month (zero-based, as the picker and Calendar both use) and day into
        // myCalendar, leaving its time fields as they were, then rewrites the field text.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        dataProcedimento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens at myCalendar's date, which is the last pick or today, not at whatever
                // text the field currently holds.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i("PASSO1","ANTESPRESTADOR >>> " + NewRequisicaoActivity.prestador);
        // Prefill happens only for a non-empty prestador. It also ticks the checkbox, so the group
        // becomes visible.
        if (NewRequisicaoActivity.prestador != null && !NewRequisicaoActivity.prestador.isEmpty()){
            Log.i("PASSO1","PRESTADOR >>> " + NewRequisicaoActivity.prestador);
            checkboxYes.setChecked(true);
            editPrestador.setText(NewRequisicaoActivity.prestador);
            editTelefonePrestador.setText(NewRequisicaoActivity.telefoneMedico);
            dataProcedimento.setText(formateDateToShow(NewRequisicaoActivity.dataProcedimento));

        }

        // Runs whether or not anything was prefilled, so visibility and the activity flag always
        // match the checkbox when the fragment starts.
        updateRequisicoes();
    }

    private void updateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        // Produces the same day/month/year order as formateDateToShow, so picked and prefilled
        // dates look alike.
        dataProcedimento.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Copies the checkbox state into the activity first, then switches the group between VISIBLE
     * and GONE. GONE also frees its layout space.
     */
    static void updateRequisicoes() {
        NewRequisicaoActivity.internacao = checkboxYes.isChecked();

        if (checkboxYes.isChecked()){
            relativeData.setVisibility(View.VISIBLE);
        }else {
            relativeData.setVisibility(View.GONE);
        }
    }

    /**
     * Static copy of onStart's prefill block, so it can run without a fragment instance once the
     * static views exist.
     */
    public static void updateScreen(){
        if (NewRequisicaoActivity.prestador != null && !NewRequisicaoActivity.prestador.isEmpty()){
            Log.i("PASSO1","PRESTADOR >>> " + NewRequisicaoActivity.prestador);
            checkboxYes.setChecked(true);
            editPrestador.setText(NewRequisicaoActivity.prestador);
            editTelefonePrestador.setText(NewRequisicaoActivity.telefoneMedico);
            dataProcedimento.setText(formateDateToShow(NewRequisicaoActivity.dataProcedimento));

        }
        updateRequisicoes();
    }

    /**
     * Takes the text before the first space and reorders it: "20200328 7:21:09" gives the token
     * "20200328", then "28" + "/" + "03" + "/" + "2020" = "28/03/2020". Needs a non-null string
     * whose first token has at least eight characters, otherwise substring throws.
     */
    static String formateDateToShow(String date){
        //20200328 7:21:09
        String[] completeDate = date.split(" ");
        return completeDate[0].substring(6,8) + "/" + completeDate[0].substring(4,6) + "/" + completeDate[0].substring(0,4);
    }

    /**
     * Evento via GreenRobot com o resultado da ação do cartão
     *
     * @param event resposta da ação
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExecutaAcaoEvent event) {
        // Dumps the whole event as JSON for logging.
        Log.e("TESTE >>> ", new Gson().toJson(event));

        // On success, the dialog opens only when a non-empty image came back. On failure it opens
        // anyway, showing whatever imgUser already held, which may be null.
        if (event.getResponseAcaoDoCartao().sucesso){
            if (event.getResponseAcaoDoCartao().imagem != null && !event.getResponseAcaoDoCartao().imagem.isEmpty()) {

                // Base64.DEFAULT decoding accepts line breaks in the text; the rounded drawable
                // wraps the decoded bitmap.
                byte[] decodedBytes = Base64.decode(event.getResponseAcaoDoCartao().imagem, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                imgUser = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                dialogExplain();

            }
        }else {
            dialogExplain();
        }
    }

    /**
     * Modal que exibe a imagem do usuário
     *
     */
    void dialogExplain() {
        // Builds a new dialog on every call, so repeated events stack separate dialogs; its button
        // only dismisses.
        final Dialog dialog = new Dialog(getActivity());
        dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recadastro_explain);

        ImageView imgPerfil = dialog.findViewById(R.id.imageAtual);
        // A null imgUser simply leaves the image view empty.
        imgPerfil.setImageDrawable(imgUser);

        Button btnOk = dialog.findViewById(R.id.btnVamosLa);

        btnOk.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
