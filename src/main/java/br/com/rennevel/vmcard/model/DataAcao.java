/*
 * Gson model of an action reply: a boxed success flag that stays null when absent, a message code
 * and text, one image string, and a list of historico strings.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataAcao {

    @SerializedName("sucesso")
    public Boolean sucesso;

    @SerializedName("codigoMensagem")
    public String codigoMensagem;

    @SerializedName("mensagem")
    public String mensagem;

    @SerializedName("imagem")
    public String imagem;

    @SerializedName("historico")
    public List<String> historico;
}
