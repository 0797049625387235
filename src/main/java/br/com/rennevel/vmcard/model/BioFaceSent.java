/*
 * Gson body holding one carteira value and a list of strings under imagens.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BioFaceSent {

    @SerializedName("carteira")
    public String carteira;

    @SerializedName("imagens")
    public List<String> imagens;

}
