/*
 * Shows one row per period year; tapping a row's year opens a dialog that lists that year's
 * semesters through ListaSemestreAdapter. Picking a semester starts PinssActivity with the card
 * JSON and that semester's start and end, then dismisses the dialog and finishes the current
 * activity. The context must therefore be an Activity, since it is cast to one after the pick.
 */
package br.com.rennevel.vmcard.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.PinssIntervaloHolder;
import br.com.rennevel.vmcard.model.PINSS.ListaSemestre;
import br.com.rennevel.vmcard.model.PINSS.PeriodoGuia;
import br.com.rennevel.vmcard.views.activities.PinssActivity;

import java.util.ArrayList;
import java.util.List;

public class PinssIntervaloAdapter extends BaseAdapter {

    List<PeriodoGuia> periodoGuias = new ArrayList<>();
    Context context;
    /**
     * Passed on unchanged as the "cardJson" extra of the started activity.
     */
    String jsonCard;
    public PinssIntervaloAdapter(Context context, List<PeriodoGuia> periodoGuias, String jsonCard) {
        this.context = context;
        this.periodoGuias = periodoGuias;
        this.jsonCard = jsonCard;
    }

    @Override
    public int getCount() {
        return periodoGuias.size();
    }

    @Override
    public Object getItem(int position) {
        return periodoGuias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PinssIntervaloHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_pinss_intervalo, parent, false);
            holder = new PinssIntervaloHolder();
            holder.setAno(convertView.findViewById(R.id.ano));
            holder.setListaSemestre(convertView.findViewById(R.id.listaSemestre));
            convertView.setTag(holder);
        } else {
            holder = (PinssIntervaloHolder) convertView.getTag();
        }
        final PeriodoGuia periodo = periodoGuias.get(position);
        // The click listener sits on the year text view, not on the whole row.
        holder.getAno().setText(periodo.ano);
        // Each bind replaces the listener, and the final periodo keeps it tied to this position's
        // PeriodoGuia even when the view is recycled.
        holder.getAno().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo(periodo.listaSemestre);
            }
        });
        return convertView;
    }

    void moreInfo(final List<ListaSemestre> listaSemestre){
        final Dialog dialog = new Dialog(this.context);
        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_semestre_pinss);
        ListView listSemestres = dialog.findViewById(R.id.listSemestres);
        ListaSemestreAdapter listaSemestreAdapter = new ListaSemestreAdapter(context, listaSemestre);
        listSemestres.setAdapter(listaSemestreAdapter);

        listSemestres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras are keyed "cardJson", "inicio" and "fim"; renaming any of them
                // changes what the started activity receives.
                Intent intent = new Intent(context, PinssActivity.class);
                intent.putExtra("cardJson", jsonCard);
                intent.putExtra("inicio", listaSemestre.get(position).periodoInicial);
                intent.putExtra("fim", listaSemestre.get(position).periodoFinal);
                context.startActivity(intent);
                // Dismissing the dialog before finishing the activity keeps it from outliving the
                // activity's window.
                dialog.dismiss();
                ((Activity)context).finish();
            }
        });

        dialog.show();
    }

}
