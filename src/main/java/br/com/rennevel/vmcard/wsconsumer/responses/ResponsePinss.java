/*
 * Parsed reply holding a success flag, a ReturnPinss result and a message text, each with a getter
 * and setter.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.PINSS.ReturnPinss;

import com.google.gson.annotations.SerializedName;

public class ResponsePinss {

    /**
     * This is a primitive boolean, so a missing sucesso key reads as false. The retorno and
     * mensagem fields stay null when their keys are absent.
     */
    @SerializedName("sucesso")
    boolean sucesso;

    @SerializedName("retorno")
    ReturnPinss retorno;

    @SerializedName("mensagem")
    String mensagem;

    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public ReturnPinss getRetorno() {
        return retorno;
    }

    public void setRetorno(ReturnPinss retorno) {
        this.retorno = retorno;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
