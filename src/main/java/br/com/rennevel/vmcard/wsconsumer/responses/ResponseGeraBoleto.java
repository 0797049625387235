/*
 * Empty class with only a no-argument constructor. It carries no data.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

public class ResponseGeraBoleto {
    public ResponseGeraBoleto() {

    }
}
