/*
 * Gson model of one document entry: an Integer id, an imagem string and datahora text.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class Documentos {

    @SerializedName("id")
    public Integer id;

    @SerializedName("imagem")
    public String imagem;

    @SerializedName("datahora")
    public String datahora;

}
