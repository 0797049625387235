/*
 * Wraps one ResponseAcaoDoCartao as an event. The constructor and setter store the reference
 * without copying or checking it, and the getter returns that same object.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseAcaoDoCartao;

public class VerificaFotoEvent {

    ResponseAcaoDoCartao responseAcaoDoCartao;

    public VerificaFotoEvent(ResponseAcaoDoCartao responseAcaoDoCartao) {
        this.responseAcaoDoCartao = responseAcaoDoCartao;
    }

    public ResponseAcaoDoCartao getResponseAcaoDoCartao() {
        return responseAcaoDoCartao;
    }

    public void setResponseAcaoDoCartao(ResponseAcaoDoCartao responseAcaoDoCartao) {
        this.responseAcaoDoCartao = responseAcaoDoCartao;
    }
}
