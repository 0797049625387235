/*
 * Body pairing a cpf with one imagem string, with no Gson annotations.
 */
package br.com.rennevel.vmcard.model;

public class RegistraFotoPerfil {

    public String cpf;
    public String imagem;
}
