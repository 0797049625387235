/*
 * Shows the front of a plan card from the JSON string that ShowCardActivity holds in a static
 * field, read once when the view is created. Fields are filled in three separate try blocks, so a
 * missing key in one block does not stop the others. A codBenefCooperado key switches the card to
 * the coop background and black header text. The validity date is rewritten from dash form into
 * slash form.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.views.activities.ShowCardActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FrontCardFragment extends Fragment {

    TextView tituloCarteira;
    TextView planoMode;
    TextView planoColetivoIndividual;
    TextView numeracao;
    TextView acomod;
    TextView validade;
    TextView nomeBeneficiario;
    TextView redeAtendimento;
    TextView atend;
    TextView plano;
    TextView abrangencia;
    TextView segmentacao;
    TextView nomeSocial;
    LinearLayout linearTituloCarteira;
    ImageView imgSomosCoop;
    RelativeLayout relativeBottomCarteira;
    LinearLayout linearNomeSocial;
    String jsonCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_front_card, container, false);
        // The static field must be filled before this fragment inflates, because it is read only
        // here.
        jsonCard = ShowCardActivity.jsonCard;
        linearTituloCarteira = rootView.findViewById(R.id.linearTituloCarteira);
        relativeBottomCarteira = rootView.findViewById(R.id.relativeBottomCarteira);
        imgSomosCoop = rootView.findViewById(R.id.imgSomosCoop);
        linearNomeSocial = rootView.findViewById(R.id.linearNomeSocial);
        // Hidden by default; the third try block shows it only when the nomeSocial key is read
        // successfully.
        linearNomeSocial.setVisibility(View.GONE);
        nomeSocial = rootView.findViewById(R.id.nomeSocial);
        planoMode = rootView.findViewById(R.id.planoMode);
        planoColetivoIndividual = rootView.findViewById(R.id.planoColetivoIndividual);
        tituloCarteira = rootView.findViewById(R.id.tituloCarteira);
        numeracao = rootView.findViewById(R.id.numeracao);
        acomod = rootView.findViewById(R.id.acomod);
        validade = rootView.findViewById(R.id.validade);
        nomeBeneficiario = rootView.findViewById(R.id.nomeBeneficiario);
        redeAtendimento = rootView.findViewById(R.id.redeAtendimento);
        atend = rootView.findViewById(R.id.atend);
        plano = rootView.findViewById(R.id.plano);
        abrangencia = rootView.findViewById(R.id.abrangencia);
        segmentacao = rootView.findViewById(R.id.segmentacao);
        // getString throws JSONException on a missing key. The first failure skips every later
        // line in this block, including the coop styling, and the empty catch leaves those views
        // as the layout set them.
        try {
            planoMode.setText(new JSONObject(jsonCard).getString("tipoCartao"));
            planoColetivoIndividual.setText(new JSONObject(jsonCard).getString("naturezaContratacao"));
            tituloCarteira.setText(new JSONObject(jsonCard).getString("nomeUnimed"));
            numeracao.setText(new JSONObject(jsonCard).getString("numeracao"));
            acomod.setText(new JSONObject(jsonCard).getString("acomodacao"));
            validade.setText(formataData(new JSONObject(jsonCard).getString("validade")));
            nomeBeneficiario.setText(new JSONObject(jsonCard).getString("nomeBeneficiario"));
            redeAtendimento.setText(new JSONObject(jsonCard).getString("redeAtendimento"));
            atend.setText(new JSONObject(jsonCard).getString("atend"));
            plano.setText(new JSONObject(jsonCard).getString("lblRegulamentado"));
            abrangencia.setText(new JSONObject(jsonCard).getString("abrangencia"));
            // Only the presence of the key matters here; its value is never read.
            if(new JSONObject(jsonCard).has("codBenefCooperado")) {
                linearTituloCarteira.setBackgroundResource(R.drawable.background_card_top_coop);
                relativeBottomCarteira.setBackgroundResource(R.drawable.background_card_bottom_coop);
                planoMode.setTextColor(Color.BLACK);
                planoColetivoIndividual.setTextColor(Color.BLACK);
                imgSomosCoop.setBackgroundResource(R.drawable.somos_coop_coop);
            }
        } catch (Exception e) {

        }

        // Kept in its own block so segmentacao is still filled when an earlier field fails.
        try {
            segmentacao.setText(new JSONObject(jsonCard).getString("segmentacao"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("FRONT", e.getMessage());
        }

        try {
            // Made visible before the lookup; a missing key throws and the catch hides it again.
            linearNomeSocial.setVisibility(View.VISIBLE);
            nomeSocial.setText(new JSONObject(jsonCard).getString("nomeSocial"));
        } catch (JSONException e) {
            linearNomeSocial.setVisibility(View.GONE);
        }


        return rootView;
    }

    /**
     * Splits on "-" and reorders the parts, so "YYYY-MM-DD" becomes "DD/MM/YYYY". Fewer than three
     * parts throws ArrayIndexOutOfBoundsException, which the caller's catch absorbs. Any text
     * after the day stays attached to the day part.
     */
    String formataData(String data) {
        String dia;
        String mes;
        String ano;
        String arrayData[] = data.split("-");
        ano = arrayData[0];
        mes = arrayData[1];
        dia = arrayData[2];
        return dia + "/" + mes + "/" + ano;
    }
}
