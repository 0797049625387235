/*
 * Gson target holding a message, an email string, a numeric message code and a boxed success flag.
 * Keys that are absent leave their fields null.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseRecuperarAcesso {
    @SerializedName("mensagem")
    public String mensagem;

    @SerializedName("email")
    public String email;

    @SerializedName("codigoMensagem")
    public Integer codigoMensagem;

    @SerializedName("sucesso")
    public Boolean sucesso;

}
