/*
 * Element of the four category lists in ReturnPinss: sums as strings plus one Prestadores entry.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class ListItensPin {
    @SerializedName("somaDespesasLista")
    public String somaDespesasLista;
    @SerializedName("somaGlosaLista")
    public String somaGlosaLista;
    @SerializedName("prestadores")
    public Prestadores prestadores;
}
