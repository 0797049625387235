/*
 * Caches a year label and a nested ListView of semesters for one row of a grouped list; both stay
 * null until their setters run.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.ListView;
import android.widget.TextView;

public class PinssIntervaloHolder {
    TextView ano;
    ListView listaSemestre;

    public TextView getAno() {
        return ano;
    }

    public void setAno(TextView ano) {
        this.ano = ano;
    }

    public ListView getListaSemestre() {
        return listaSemestre;
    }

    public void setListaSemestre(ListView listaSemestre) {
        this.listaSemestre = listaSemestre;
    }
}
