/*
 * Card reference nested in ObjAcao, holding a card's numeracao and a nomeCartao string.
 */
package br.com.rennevel.vmcard.model;

public class CarteiraObjAcao {

    public String numeracao;
    public String nomeCartao;

}
