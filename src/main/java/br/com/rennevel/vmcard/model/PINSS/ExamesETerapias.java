package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a list block; the totals are strings as received and must be parsed before adding
 * them.
 */
public class ExamesETerapias {
    @SerializedName("somaGlosaLista")
    public String somaGlosaLista;
    @SerializedName("somaDespesasLista")
    public String somaDespesasLista;
    @SerializedName("prestadores")
    public Prestadores prestadores;
}
