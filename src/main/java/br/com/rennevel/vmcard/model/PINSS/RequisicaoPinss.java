/*
 * Request body carrying the query items under informacoesBeneficiarioConsulta through a public
 * field.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class RequisicaoPinss {
    @SerializedName("informacoesBeneficiarioConsulta")
    public InformacoesBeneficiarioConsultaItens informacoesBenefificarioConsulta;
}
