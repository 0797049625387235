/*
 * Carries one ResponseVerificaFace. The reference given to the constructor is kept without
 * copying, so later changes to that object show through getResponse.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseVerificaFace;

public class VerificaFaceEvent {

    ResponseVerificaFace response;

    public VerificaFaceEvent(ResponseVerificaFace response) {
        this.response = response;
    }

    public ResponseVerificaFace getResponse() {
        return response;
    }

    public void setResponse(ResponseVerificaFace response) {
        this.response = response;
    }
}
