/*
 * Wraps the query items under the JSON key informacoesBeneficiarioConsulta, so Gson writes them
 * nested one level down. The field is package-private and is set through the constructor or
 * setInfo.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class InformacoesBeneficiarioConsulta {
    @SerializedName("informacoesBeneficiarioConsulta")
    InformacoesBeneficiarioConsultaItens info;

    public InformacoesBeneficiarioConsulta(InformacoesBeneficiarioConsultaItens info) {
        this.info = info;
    }

    public InformacoesBeneficiarioConsultaItens getInfo() {
        return info;
    }

    public void setInfo(InformacoesBeneficiarioConsultaItens info) {
        this.info = info;
    }
}
