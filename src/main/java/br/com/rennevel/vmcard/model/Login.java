/*
 * Login body of cpf, senha, token and origem strings, with no Gson annotations.
 */
package br.com.rennevel.vmcard.model;

public class Login {
    public String cpf;
    public String senha;
    public String token;
    public String origem;
}
