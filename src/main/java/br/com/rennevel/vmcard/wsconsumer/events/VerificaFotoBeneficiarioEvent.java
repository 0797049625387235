/*
 * Builds its ResponseCriticaFoto at construction time, pairing a ResponseAcaoDoCartao with an
 * integer position as one payload.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseAcaoDoCartao;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseCriticaFoto;

public class VerificaFotoBeneficiarioEvent {

    ResponseCriticaFoto responseCriticaFoto;


    /**
     * The position is stored as given, with no range check. A null Integer here replaces the
     * default of 0 in ResponseCriticaFoto.
     */
    public VerificaFotoBeneficiarioEvent(ResponseAcaoDoCartao response, Integer position) {
        responseCriticaFoto = new ResponseCriticaFoto(response, position);

    }


    public ResponseCriticaFoto getResponseCriticaFoto() {
        return responseCriticaFoto;
    }

    public void setResponseCriticaFoto(ResponseCriticaFoto responseCriticaFoto) {
        this.responseCriticaFoto = responseCriticaFoto;
    }
}
