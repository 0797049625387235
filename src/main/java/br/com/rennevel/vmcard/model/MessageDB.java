/*
 * Stored message record made only of string fields. The no-arg constructor leaves every field
 * null; the other fills all fields except extras and tipo.
 */
package br.com.rennevel.vmcard.model;

public class MessageDB {

    public String id;
    public String titulo;
    public String mensagem;
    public String extras;
    public String datahora;
    public String tipo;
    public String cpf;
    /**
     * A String rather than a boolean, so callers compare its text.
     */
    public String msgLida;
    public String json;

    public MessageDB() {}

    public MessageDB(String id, String titulo, String mensagem, String datahora, String cpf, String msgLida, String json){
        this.id = id;
        this.titulo = titulo;
        this.mensagem = mensagem;
        this.datahora = datahora;
        this.cpf = cpf;
        this.msgLida = msgLida;
        this.json = json;
    }
}
