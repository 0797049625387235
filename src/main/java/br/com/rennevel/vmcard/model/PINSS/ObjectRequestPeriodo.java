/*
 * Same wrapper shape as InformacoesBeneficiarioConsulta: Gson nests the query items under
 * informacoesBeneficiarioConsulta. The field is package-private and is set by the constructor or
 * setInfo.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class ObjectRequestPeriodo {
    @SerializedName("informacoesBeneficiarioConsulta")
    InformacoesBeneficiarioConsultaItens info;

    public ObjectRequestPeriodo(InformacoesBeneficiarioConsultaItens info) {
        this.info = info;
    }

    public InformacoesBeneficiarioConsultaItens getInfo() {
        return info;
    }

    public void setInfo(InformacoesBeneficiarioConsultaItens info) {
        this.info = info;
    }
}
