/*
 * Reply parsed by Gson with a boxed success flag, a message code and a message text. Each stays
 * null when its key is missing.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseRecuperaSenha {
    @SerializedName("sucesso")
    public Boolean sucesso;

    @SerializedName("codigoMensagem")
    public Integer codigoMensagem;

    @SerializedName("mensagem")
    public String mensagem;
}
