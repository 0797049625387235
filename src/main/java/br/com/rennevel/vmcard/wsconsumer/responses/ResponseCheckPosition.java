/*
 * Read-only view of a parsed reply. Gson fills the three primitive fields, and only getters expose
 * them. A missing key reads as false or 0.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseCheckPosition {

    @SerializedName("activated")
    boolean activated;

    @SerializedName("posicao")
    int posicao;

    @SerializedName("posicaoAtualizada")
    boolean posicaoAtualizada;

    public boolean isActivated() {
        return activated;
    }

    public int getPosicao() {
        return posicao;
    }

    public boolean isPosicaoAtualizada() {
        return posicaoAtualizada;
    }
}
