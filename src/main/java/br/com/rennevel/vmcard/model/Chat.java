/*
 * Gson model of one chat message: an Integer id, dataHora text, origem and destino strings, and
 * the message body.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class Chat {
    @SerializedName("id")
    public Integer id;

    @SerializedName("dataHora")
    public String dataHora;

    @SerializedName("origem")
    public String origem;

    @SerializedName("destino")
    public String destino;

    @SerializedName("mensagem")
    public String mensagem;

}
