/*
 * Holds a user registration reply parsed by Gson: a boxed success flag, a numeric message code and
 * a message text.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Classe para armazenamento do retorno do ResponseCadastroUser
 */

public class ResponseCadastroUser {
    public ResponseCadastroUser() {
    }

    
    @SerializedName("sucesso")
    public Boolean sucesso;

    @SerializedName("codigoMensagem")
    public Integer codigoMensagem;

    @SerializedName("mensagem")
    public String mensagem;
}
