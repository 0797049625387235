/*
 * Gson model of one entry in a list of requests.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class Solicitacoes {

    /**
     * Java names differ from the JSON keys: codigoSolicitacao fills numRequisicao and dataHora
     * fills dataRequisicao, so search by the JSON key.
     */
    @SerializedName("codigoSolicitacao")
    public String numRequisicao;

    @SerializedName("dataHora")
    public String dataRequisicao;

    @SerializedName("dataRealizacao")
    public String dataRealizacao;

    @SerializedName("estadoSolicitacao")
    public String estadoSolicitacao;

}
