package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Classe para armazenamento do retorno do GetFoto
 */

public class ResponseGetFoto {

    public ResponseGetFoto() {
    }

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("sucesso")
    public boolean sucesso;

    @SerializedName("imagem")
    public String imagem;
}
