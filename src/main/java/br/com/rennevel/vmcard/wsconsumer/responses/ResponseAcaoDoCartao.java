/*
 * Gson target for a reply that can hold a success flag, an image string, a date string, a
 * DataAcao, lists of documents, requests and chat messages, and several text fields.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.Chat;
import br.com.rennevel.vmcard.model.DataAcao;
import br.com.rennevel.vmcard.model.Documentos;
import br.com.rennevel.vmcard.model.Solicitacoes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseAcaoDoCartao {
    /**
     * This is a boxed Boolean, so a reply without the key leaves it null rather than false, and
     * unboxing it would throw.
     */
    @SerializedName("sucesso")
    public Boolean sucesso;
    @SerializedName("imagem")
    public String imagem;
    @SerializedName("mensagem")
    public String mensagem;
    /**
     * This is mapped separately from mensagem, so a reply may fill either one.
     */
    @SerializedName("message")
    public String message;
    @SerializedName("dataRealizacao")
    public String dataRealizacao;
    @SerializedName("data")
    public DataAcao data;
    @SerializedName("documentos")
    public List<Documentos> documentos;
    @SerializedName("prestador")
    public String prestador;
    @SerializedName("numeroProtocolo")
    public String numeroProtocolo;
    @SerializedName("telefoneMedicoAssistente")
    public String telefoneMedicoAssistente;
    @SerializedName("solicitacoes")
    public List<Solicitacoes> solicitacoes;
    @SerializedName("mensagens")
    public List<Chat> mensagens;
}
