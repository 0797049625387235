/*
 * Carries one ResponseTesteVersao as an event object. The getter returns the stored reference
 * unchanged, and the setter can replace it after construction.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseTesteVersao;

public class VerificaVersaoEvent {
    ResponseTesteVersao responseTesteVersao;

    public VerificaVersaoEvent(ResponseTesteVersao responseTesteVersao) {
        this.responseTesteVersao = responseTesteVersao;
    }

    public ResponseTesteVersao getResponseTesteVersao() {
        return responseTesteVersao;
    }

    public void setResponseTesteVersao(ResponseTesteVersao responseTesteVersao) {
        this.responseTesteVersao = responseTesteVersao;
    }

}
