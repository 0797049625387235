/*
 * Holds one semester with its start and end period strings; Gson reads the start from the
 * peridoInicial key.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class ListaSemestre {
    @SerializedName("peridoInicial")
    public String periodoInicial;
    @SerializedName("semestre")
    public String semestre;
    @SerializedName("periodoFinal")
    public String periodoFinal;
}
