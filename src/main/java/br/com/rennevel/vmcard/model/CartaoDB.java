/*
 * Stored record for one card: a few fields taken from Cards for direct use, plus the full card as
 * JSON in jsonCard. One constructor rebuilds a record from stored values. The three others build
 * it from a Cards object and differ in where id, usuario and critica come from.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.Gson;

public class CartaoDB {

    public String nome;
    public String numeracao;
    public String validade;
    /**
     * Only the first constructor sets favorita; the Cards-based ones leave it null.
     */
    public Integer favorita;
    /**
     * A text flag: the two constructors that take no critica argument store the string "false",
     * not a Boolean.
     */
    public String critica;
    public String usuario;
    public String serviceID;

    public String codVMCard;

    /**
     * Boxed so it can stay null, since only the first two constructors assign it.
     */
    public Integer id;

    public String jsonCard;

    /**
     * Takes stored values as they are; codVMCard is not a parameter and stays null.
     */
    public CartaoDB(Integer id, String nome, String numeracao, String validade, String serviceID, String usuario, Integer favorita, String critica, String jsonCard) {
        this.id = id;
        this.nome = nome;
        this.numeracao = numeracao;
        this.validade = validade;
        this.serviceID = serviceID;
        this.usuario = usuario;
        this.favorita = favorita;
        this.critica = critica;
        this.jsonCard = jsonCard;
    }

    public CartaoDB(Cards card, int id, String critica, String usuario){
        this.id = id;
        this.nome = card.nomeBeneficiario;
        this.numeracao = card.numeracao;
        this.serviceID = card.serviceID;
        this.validade = card.validade;
        this.usuario = usuario;
        this.critica = critica;
        this.codVMCard = card.codVMCard;

        // A default Gson writes every non-null Cards field, so jsonCard is a snapshot of the card
        // at construction time. Later changes to card do not reach it.
        this.jsonCard = new Gson().toJson(card);
    }

    public CartaoDB(Cards card, String usuario){
        this.nome = card.nomeBeneficiario;
        this.numeracao = card.numeracao;
        this.serviceID = card.serviceID;
        this.validade = card.validade;
        this.usuario = usuario;
        this.critica = "false";
        this.codVMCard = card.codVMCard;

        this.jsonCard = new Gson().toJson(card);
    }

    public CartaoDB(Cards card){

        this.nome = card.nomeBeneficiario;
        this.numeracao = card.numeracao;
        this.serviceID = card.serviceID;
        this.validade = card.validade;
        // usuario comes from the card's own cpf here, so it is null when the card carries no cpf.
        this.usuario = card.cpf;
        this.critica = "false";
        this.codVMCard = card.codVMCard;

        this.jsonCard = new Gson().toJson(card);
    }


}
