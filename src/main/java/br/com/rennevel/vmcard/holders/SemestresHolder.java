/*
 * Caches a semester label and its start and end period views for one row; each field is null until
 * its setter runs.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.TextView;

public class SemestresHolder {
    TextView semestre;
    /**
     * The field is spelled peridoInicial, and its getter and setter keep that spelling, unlike
     * periodoFinal.
     */
    TextView peridoInicial;
    TextView periodoFinal;

    public TextView getSemestre() {
        return semestre;
    }

    public void setSemestre(TextView semestre) {
        this.semestre = semestre;
    }

    public TextView getPeridoInicial() {
        return peridoInicial;
    }

    public void setPeridoInicial(TextView peridoInicial) {
        this.peridoInicial = peridoInicial;
    }

    public TextView getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(TextView periodoFinal) {
        this.periodoFinal = periodoFinal;
    }
}
