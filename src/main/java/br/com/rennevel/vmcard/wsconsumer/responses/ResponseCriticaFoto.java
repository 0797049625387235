/*
 * Pairs a ResponseAcaoDoCartao with an integer position. The constructor overwrites both field
 * initializers with the arguments it receives.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

public class ResponseCriticaFoto {

    public ResponseAcaoDoCartao responseAcaoDoCartao = new ResponseAcaoDoCartao();
    public Integer position = 0;

    public ResponseCriticaFoto(ResponseAcaoDoCartao responseAcaoDoCartao, Integer position) {
        this.responseAcaoDoCartao = responseAcaoDoCartao;
        this.position = position;
    }
}
