/*
 * Gson target for the period response: a list of years, each with its semesters.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetornoPinsss {
    @SerializedName("periodoGuia")
    public List<PeriodoGuia> periodoGuia;
}
