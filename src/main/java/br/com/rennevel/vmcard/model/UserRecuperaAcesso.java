/*
 * Body of origem, so, cpf and email strings, with no Gson annotations.
 */
package br.com.rennevel.vmcard.model;

public class UserRecuperaAcesso {

    public String origem;
    public String so;
    public String cpf;
    public String email;

}
