/*
 * Parsed reply of a version test. It holds a success flag, a version string, a build date, one
 * integer version per platform, update and date-time texts, and a database status flag. Each
 * annotation sits beside its field, directly above that field's getter and setter pair.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Classe para armazenamento do retorno de TestaVersao
 */
public class ResponseTesteVersao {
    /**
     * This is a primitive boolean, so a reply without sucesso reads as false, the same as an
     * explicit failure.
     */
    @SerializedName("sucesso")
    boolean sucesso;


    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    @SerializedName("versao")
    String versao;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    /**
     * Dates and times are kept as raw strings, and this class does no parsing.
     */
    @SerializedName("dataDoBuild")
    String dataDoBuild;

    public String getDataDoBuild() {
        return dataDoBuild;
    }

    public void setDataDoBuild(String dataDoBuild) {
        this.dataDoBuild = dataDoBuild;
    }

    /**
     * versaoAndroid and versaoIOS are ints, so an absent key gives 0.
     */
    @SerializedName("versaoAndroid")
    int versaoAndroid;

    public int getVersaoAndroid() {
        return versaoAndroid;
    }

    public void setVersaoAndroid(int versaoAndroid) {
        this.versaoAndroid = versaoAndroid;
    }

    @SerializedName("versaoIOS")
    int versaoIOS;

    public int getVersaoIOS() {
        return versaoIOS;
    }

    public void setVersaoIOS(int versaoIOS) {
        this.versaoIOS = versaoIOS;
    }

    @SerializedName("ultimaAtualizacao")
    String ultimaAtualizacao;

    public String getUltimaAtualizacao() {
        return ultimaAtualizacao;
    }

    public void setUltimaAtualizacao(String ultimaAtualizacao) {
        this.ultimaAtualizacao = ultimaAtualizacao;
    }

    /**
     * The JSON key is datahora in lower case, while the field and its accessors use dataHora. The
     * field can be renamed, but the annotation value must stay datahora.
     */
    @SerializedName("datahora")
    String dataHora;

    public String getDataHora() {
        return dataHora;
    }

    public void setDataHora(String dataHora) {
        this.dataHora = dataHora;
    }

    @SerializedName("databaseOk")
    boolean databaseOk;

    public boolean isDatabaseOk() {
        return databaseOk;
    }

    public void setDatabaseOk(boolean databaseOk) {
        this.databaseOk = databaseOk;
    }
}
