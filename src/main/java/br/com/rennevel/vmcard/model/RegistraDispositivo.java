/*
 * Gson body describing one device: uuid, modelo, os and versao strings, plus the cpf, origem and a
 * tokenMensageria value, each sent under its own field name.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class RegistraDispositivo {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("modelo")
    public String modelo;

    @SerializedName("os")
    public String os;

    @SerializedName("versao")
    public String versao;

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("origem")
    public String origem;

    @SerializedName("tokenMensageria")
    public String tokenMensageria;

}
