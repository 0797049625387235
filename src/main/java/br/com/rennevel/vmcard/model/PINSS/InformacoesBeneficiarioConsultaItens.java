/*
 * Query parameters sent as strings: wallet, CPF, start and end competence, production code, digit
 * and card code.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class InformacoesBeneficiarioConsultaItens {
    @SerializedName("unimedCarteira")
    public String unimedCarteira;
    @SerializedName("cpf")
    public String cpf;
    @SerializedName("competenciaInicial")
    public String competenciaInicial;
    @SerializedName("codUnimedProducao")
    public String codUnimedProducao;
    @SerializedName("digito")
    public String digito;
    @SerializedName("codigoCarteira")
    public String codigoCarteira;
    /**
     * The Java field name is spelled differently, but the annotation makes Gson read and write the
     * competenciaFinal key.
     */
    @SerializedName("competenciaFinal")
   public String competeciaFinal;
}
