/*
 * Gson target for a list of Cards under cartoes and a list of document code strings.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.Cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListCards {
    @SerializedName("cartoes")
    public List<Cards> cartoes;
    @SerializedName("codigoDocumentos")
    public List<String> codigoDocumentos;
}
