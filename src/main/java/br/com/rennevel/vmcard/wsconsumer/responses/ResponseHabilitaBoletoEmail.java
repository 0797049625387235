/*
 * Parsed reply with a message, a success flag and a flag for the boleto state, each exposed
 * through a plain getter and setter.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseHabilitaBoletoEmail {

    @SerializedName("mensagem")
    String mensagem;

    /**
     * Both flags are boxed Booleans. A missing key yields null, and unboxing that null would
     * throw.
     */
    @SerializedName("sucesso")
    Boolean sucesso;

    @SerializedName("boletoAtivado")
    Boolean boletoAtivado;

    public Boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public Boolean getBoletoAtivado() {
        return boletoAtivado;
    }

    public void setBoletoAtivado(Boolean boletoAtivado) {
        this.boletoAtivado = boletoAtivado;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
