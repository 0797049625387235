/*
 * Gson model of a user's registration data. Its only constructor sets just email and cpf; Gson or
 * callers fill the rest.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class UserCadastro {

    @SerializedName("dataInclusao")
    public String dataInclusao;

    @SerializedName("telefoneCelular")
    public String telefoneCelular;

    @SerializedName("telefoneFixo")
    public String telefoneFixo;

    @SerializedName("senha")
    public String senha;

    @SerializedName("status")
    public String status;

    /**
     * Primitive long, so a reply without an id reads as 0, not null.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("origem")
    public String origem;

    @SerializedName("nome")
    public String nome;

    @SerializedName("dataNasc")
    public String dataNasc;

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("email")
    public String email;

    /**
     * Parameters come in the order (email, cpf). Both are Strings, so swapped arguments compile
     * and quietly store each value in the other field.
     */
    public UserCadastro(String email, String cpf) {
        this.cpf = cpf;
        this.email = email;
    }
}
