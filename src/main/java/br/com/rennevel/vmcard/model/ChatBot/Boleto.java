/*
 * Holds ten string fields that Gson binds to the JSON keys named in their @SerializedName
 * annotations, each with a plain getter and setter. Nothing is parsed, checked or formatted here,
 * so date-like and amount-like values stay exactly as the JSON sent them, and a key missing from
 * the JSON leaves its field null.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class Boleto {

    /**
     * Fields are package-private, so code in this package can read or assign them without the
     * accessors; Gson sets them directly by reflection either way.
     */
    @SerializedName("codCarteira")
    String codCarteira;

    @SerializedName("cpfRespFinanceiro")
    String cpfRespFinanceiro;

    @SerializedName("dtNascRespFinanceiro")
    String dtNascRespFinanceiro;

    @SerializedName("dtVencimentoBoleto")
    String dtVencimentoBoleto;

    @SerializedName("dvCarteira")
    String dvCarteira;

    @SerializedName("linhaDigitavel")
    String linhaDigitavel;

    @SerializedName("nomeBeneficiario")
    String nomeBeneficiario;

    @SerializedName("numCarnet")
    String numCarnet;

    /**
     * The annotation key is spelled differently from the field name. Gson goes by the annotation,
     * so renaming the field is harmless, but editing the key changes which JSON entry fills it.
     */
    @SerializedName("unimedCarteria")
    String unimedCarteira;

    @SerializedName("valorTotal")
    String valorTotal;


    /**
     * Accessors neither copy nor validate, so a null or empty string passes through unchanged.
     */
    public String getNumCarnet() {
        return numCarnet;
    }

    public void setNumCarnet(String numCarnet) {
        this.numCarnet = numCarnet;
    }

    public String getDtVencimentoBoleto() {
        return dtVencimentoBoleto;
    }

    public void setDtVencimentoBoleto(String dtVencimentoBoleto) {
        this.dtVencimentoBoleto = dtVencimentoBoleto;
    }

    public String getDtNascRespFinanceiro() {
        return dtNascRespFinanceiro;
    }

    public void setDtNascRespFinanceiro(String dtNascRespFinanceiro) {
        this.dtNascRespFinanceiro = dtNascRespFinanceiro;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getLinhaDigitavel() {
        return linhaDigitavel;
    }

    public void setLinhaDigitavel(String linhaDigitavel) {
        this.linhaDigitavel = linhaDigitavel;
    }

    public String getUnimedCarteira() {
        return unimedCarteira;
    }

    public void setUnimedCarteira(String unimedCarteira) {
        this.unimedCarteira = unimedCarteira;
    }

    public String getCodCarteira() {
        return codCarteira;
    }

    public void setCodCarteira(String codCarteira) {
        this.codCarteira = codCarteira;
    }

    public String getDvCarteira() {
        return dvCarteira;
    }

    public void setDvCarteira(String dvCarteira) {
        this.dvCarteira = dvCarteira;
    }

    public String getNomeBeneficiario() {
        return nomeBeneficiario;
    }

    public void setNomeBeneficiario(String nomeBeneficiario) {
        this.nomeBeneficiario = nomeBeneficiario;
    }

    public String getCpfRespFinanceiro() {
        return cpfRespFinanceiro;
    }

    public void setCpfRespFinanceiro(String cpfRespFinanceiro) {
        this.cpfRespFinanceiro = cpfRespFinanceiro;
    }
}
