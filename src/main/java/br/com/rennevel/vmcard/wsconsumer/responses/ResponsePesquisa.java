/*
 * Holds a success flag and a pesquisa string mapped from JSON, each with a getter and setter.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponsePesquisa {

    @SerializedName("sucesso")
    Boolean sucesso;

    @SerializedName("pesquisa")
    String pesquisa;

    /**
     * This is the only declared constructor, and it copies both fields from another instance.
     * Passing null throws NullPointerException.
     */
    public ResponsePesquisa(ResponsePesquisa responsePesquisa) {
        this.sucesso = responsePesquisa.sucesso;
        this.pesquisa = responsePesquisa.pesquisa;
    }

    public Boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public String getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(String pesquisa) {
        this.pesquisa = pesquisa;
    }
}
