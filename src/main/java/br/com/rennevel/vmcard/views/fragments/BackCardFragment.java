/*
 * Shows the back of a card from a JSON string taken from the static ShowCardActivity.jsonCard.
 * onCreateView binds the TextViews, then reads each key in its own try block and reparses the JSON
 * each time, so a missing key or bad value affects only its own field. Missing waiting-period
 * descriptions and dates hide their views. The other strings default to empty. Dates go through
 * formatDate and the product code through formatCodProdANS before they are displayed.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.views.activities.ShowCardActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BackCardFragment extends Fragment {

    /**
     * A copy of the static string taken when the view is created; later changes to
     * ShowCardActivity.jsonCard do not reach an existing view.
     */
    String jsonCard;
    TextView titleAtuacao, dscCarencia01, dscCarencia02, dscCarencia03, dscCarencia04, dscCarencia05, dscCarencia06, dscCarencia07, dscCarencia08, dscCarencia09, dscCarencia10,
            dataCar1, dataCar2, dataCar3, dataCar4, dataCar5, dataCar6, dataCar7, dataCar8, dataCar9, dataCar10, codProdANS, cns, eventuaisAlteracoes, ansN, telSac;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_back_card, container, false);

        titleAtuacao = view.findViewById(R.id.titleAtuacao);
        dscCarencia01 = view.findViewById(R.id.dscCarencia01);
        dscCarencia02 = view.findViewById(R.id.dscCarencia02);
        dscCarencia03 = view.findViewById(R.id.dscCarencia03);
        dscCarencia04 = view.findViewById(R.id.dscCarencia04);
        dscCarencia05 = view.findViewById(R.id.dscCarencia05);
        dscCarencia06 = view.findViewById(R.id.dscCarencia06);
        dscCarencia07 = view.findViewById(R.id.dscCarencia07);
        dscCarencia08 = view.findViewById(R.id.dscCarencia08);
        dscCarencia09 = view.findViewById(R.id.dscCarencia09);
        dscCarencia10 = view.findViewById(R.id.dscCarencia10);
        dataCar1 = view.findViewById(R.id.dataCar1);
        dataCar2 = view.findViewById(R.id.dataCar2);
        dataCar3 = view.findViewById(R.id.dataCar3);
        dataCar4 = view.findViewById(R.id.dataCar4);
        dataCar5 = view.findViewById(R.id.dataCar5);
        dataCar6 = view.findViewById(R.id.dataCar6);
        dataCar7 = view.findViewById(R.id.dataCar7);
        dataCar8 = view.findViewById(R.id.dataCar8);
        dataCar9 = view.findViewById(R.id.dataCar9);
        dataCar10 = view.findViewById(R.id.dataCar10);
        codProdANS = view.findViewById(R.id.codProdANS);
        cns = view.findViewById(R.id.cns);
        eventuaisAlteracoes = view.findViewById(R.id.eventuaisAlteracoes);
        ansN = view.findViewById(R.id.ansN);
        telSac = view.findViewById(R.id.telSac);

        jsonCard = ShowCardActivity.jsonCard;

        // Empty defaults make missing keys show as blank text instead of failing the whole screen.
        String abrangencia = "", site = "", numAns = "",foneSac = "", codProdAns= "", cnsStr = "";
        try {
            abrangencia = new JSONObject(jsonCard).getString("abrangencia");
            // Only "GRUPO DE MUNICÍPIOS" (written with a Unicode escape) or an empty value swaps
            // in abrangenciaLocalRegional; any other value is cleared, so the title below is
            // hidden.
            if (abrangencia.equals("GRUPO DE MUNIC\u00cdPIOS")||abrangencia.equals("")) {
                abrangencia = new JSONObject(jsonCard).getString("abrangenciaLocalRegional");
            }
            else
            {
                abrangencia = "";
            }
        }catch (JSONException e) {
            abrangencia = "";
        }

        // getString throws JSONException when the key is absent, and the view is then removed from
        // the layout instead of showing old or placeholder text.
        try {
            dscCarencia01.setText(new JSONObject(jsonCard).getString("dscCarencia01"));
        }catch (Exception e) {
            dscCarencia01.setVisibility(View.GONE);
        }

        try {
            dscCarencia02.setText(new JSONObject(jsonCard).getString("dscCarencia02"));
        }catch (Exception e) {
            dscCarencia02.setVisibility(View.GONE);
        }

        try {
            dscCarencia03.setText(new JSONObject(jsonCard).getString("dscCarencia03"));
        }catch (Exception e) {
            dscCarencia03.setVisibility(View.GONE);
        }

        try {
            dscCarencia04.setText(new JSONObject(jsonCard).getString("dscCarencia04"));
        }catch (Exception e) {
            dscCarencia04.setVisibility(View.GONE);
        }

        try {
            dscCarencia05.setText(new JSONObject(jsonCard).getString("dscCarencia05"));
        }catch (Exception e) {
            dscCarencia05.setVisibility(View.GONE);
        }

        try {
            dscCarencia06.setText(new JSONObject(jsonCard).getString("dscCarencia06"));
        }catch (Exception e) {
            dscCarencia06.setVisibility(View.GONE);
        }

        try {
            dscCarencia07.setText(new JSONObject(jsonCard).getString("dscCarencia07"));
        }catch (Exception e) {
            dscCarencia07.setVisibility(View.GONE);
        }

        try {
            dscCarencia08.setText(new JSONObject(jsonCard).getString("dscCarencia08"));
        }catch (Exception e) {
            dscCarencia08.setVisibility(View.GONE);
        }

        try {
            dscCarencia09.setText(new JSONObject(jsonCard).getString("dscCarencia09"));
        }catch (Exception e) {
            dscCarencia09.setVisibility(View.GONE);
        }

        try {
            dscCarencia10.setText(new JSONObject(jsonCard).getString("dscCarencia10"));
        }catch (Exception e) {
            dscCarencia10.setVisibility(View.GONE);
        }

        // The broad catch also covers formatDate failures, such as a date with fewer than two
        // dashes, so a malformed date hides only this view.
        try {
            dataCar1.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia01")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar1.setVisibility(View.GONE);
        }

        try {
            dataCar2.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia02")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar2.setVisibility(View.GONE);
        }

        try {
            dataCar3.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia03")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar3.setVisibility(View.GONE);
        }

        try {
            dataCar4.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia04")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar4.setVisibility(View.GONE);
        }

        try {
            dataCar5.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia05")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar5.setVisibility(View.GONE);
        }

        try {
            dataCar6.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia06")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar6.setVisibility(View.GONE);
        }

        try {
            dataCar7.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia07")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar7.setVisibility(View.GONE);
        }

        try {
            dataCar8.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia08")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar8.setVisibility(View.GONE);
        }

        try {
            dataCar9.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia09")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar9.setVisibility(View.GONE);
        }

        try {
            dataCar10.setText(formatDate(new JSONObject(jsonCard).getString("datCarencia10")));
        }catch (Exception e) {
            e.printStackTrace();
            dataCar10.setVisibility(View.GONE);
        }

        // These catches are empty on purpose: a missing key keeps the empty default.
        try {
            codProdAns = new JSONObject(jsonCard).getString("codProdAns");
        }catch (Exception e) {
        }

        try {
            cnsStr = new JSONObject(jsonCard).getString("cns");
        }catch (Exception e) {
        }

        try {
            site = new JSONObject(jsonCard).getString("site");
        }catch (Exception e) {
        }

        // Only JSONException is caught here, unlike the neighbouring blocks.
        try {
            foneSac = new JSONObject(jsonCard).getString("foneSac");
        }catch (JSONException e) {

        }

        try {
            numAns = new JSONObject(jsonCard).getString("numAns");
        }catch (Exception e) {
        }

        // The title is shown only when a region was resolved above; otherwise it takes no space.
        if(abrangencia != null && !abrangencia.isEmpty())
            titleAtuacao.setText(getText(R.string.areaDeAtuacao) + " " + abrangencia);
        else
            titleAtuacao.setVisibility(View.GONE);
        codProdANS.setText(formatCodProdANS(codProdAns));
        cns.setText(cnsStr);
        // The sentence is built from two strings plus site and phone; missing values leave blank
        // gaps in it.
        eventuaisAlteracoes.setText(getString(R.string.eventuaisAlteracoes) + " " + site + " " + getString(R.string.eNoTel) + " " + foneSac);
        telSac.setText(foneSac);
        // Two spaces separate the label from the number.
        ansN.setText(getText(R.string.ansN) + "  " + numAns);
        return view;
    }

    /**
     * Turns "YYYY-MM-DD hh:mm:ss" into "DD/MM/YYYY". Splitting on the space drops the time part,
     * and splitting on dashes gives year, month, day, which are rejoined in reverse. A date with
     * no time part also works. Fewer than three dash-separated parts throws
     * ArrayIndexOutOfBoundsException.
     */
    String formatDate(String date) {
        Log.e("TESTE DATA > ", date);
        String [] split = date.split(" ");
        date = split[0];
        split = date.split("-");
        date = split[2] + "/" + split[1] + "/" + split[0];

        return date;
    }

    String formatCodProdANS(String cod) {
        // String.replace with a CharSequence matches literally, not as a regex, so "." removes
        // only dots; for example "123.456/78-9" becomes "123456789".
        cod = cod.replace(".", "");
        cod = cod.replace("-", "");
        cod = cod.replace("/", "");
        Log.i("back", cod);
        return cod;
    }
}
