/*
 * Gson model of a user reply: a success flag, a message code and text, and the cpf, nome, email
 * and telefone.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class Usuario {

    /**
     * Primitive boolean, so a reply without sucesso reads as false.
     */
    @SerializedName("sucesso")
    public boolean sucesso;

    @SerializedName("codigoMensagem")
    public String codigoMensagem;

    @SerializedName("mensagem")
    public String mensagem;

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("nome")
    public String nome;

    @SerializedName("email")
    public String email;

    @SerializedName("telefone")
    public String telefone;

}
