/*
 * Holds a year with its list of semesters; RetornoPinsss holds a list of these.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PeriodoGuia {
    @SerializedName("ano")
    public String ano;
    @SerializedName("listaSemestre")
    public List<ListaSemestre> listaSemestre;
}
