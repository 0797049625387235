/*
 * Gson body pairing a cpf with a list of CartaoDB records, each carrying its jsonCard copy of the
 * full card.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistraCarteirasUsuario {

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("carteiras")
    public List<CartaoDB> carteiras;
}
