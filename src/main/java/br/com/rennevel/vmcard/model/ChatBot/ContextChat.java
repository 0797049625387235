/*
 * Gson mapping of a conversation context: a conversation id, the nested SystemChatBot state, and
 * many flat string, int and boolean fields. There are no setters, and several fields have no
 * getter, so outside this package they are set only by Gson and read only through the getters
 * shown.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class ContextChat {

    @SerializedName("conversation_id")
    String conversation_id;

    @SerializedName("system")
    SystemChatBot systemChatBot;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this default
     * survives when the JSON lacks origem and is replaced when the JSON has one.
     */
    @SerializedName("origem")
    String origem = "mobile";

    @SerializedName("cpfBoleto")
    String cpfBoleto;

    @SerializedName("dataBoleto")
    String dataBoleto;

    public String getCpfBoleto() {
        return cpfBoleto;
    }

    public String getDataBoleto() {
        return dataBoleto;
    }

    public String getCpfRespFinanc() {
        return cpfRespFinanc;
    }

    public String getAnoBase() {
        return anoBase;
    }

    public String getCodUnimed() {
        return codUnimed;
    }

    @SerializedName("cpfRespFinanc")
    String cpfRespFinanc;

    @SerializedName("anoBase")
    String anoBase;

    @SerializedName("codUnimed")
    String codUnimed;

    public String getAvaliacao() {
        return avaliacao;
    }

    @SerializedName("avaliacao")
    String avaliacao;

    @SerializedName("cpfBuscaPrestador")
    String cpfBuscaPrestador;

    @SerializedName("email")
    String email;

    @SerializedName("telefoneContato")
    String telefoneContato;

    @SerializedName("nome")
    String nome;

    @SerializedName("hashChat")
    String hashChat;

    /**
     * Primitive fields read 0 or false when the key is missing, so they cannot tell an absent
     * value from a real zero.
     */
    @SerializedName("chatId")
    int chatId;

    @SerializedName("lastMessageId")
    String lastMessageId;

    @SerializedName("userId")
    String userId;

    public String getEmail() {
        return email;
    }

    public String getTelefoneContato() {
        return telefoneContato;
    }

    public String getNome() {
        return nome;
    }

    public String getHashChat() {
        return hashChat;
    }

    public int getChatId() {
        return chatId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public String getUserId() {
        return userId;
    }

    @SerializedName("protocolo")
    String protocolo;

    /**
     * The JSON keys here differ from the field names, as with posicaoFila and
     * encaminhaParaAtendente; Gson matches on the annotation.
     */
    @SerializedName("posicaoFila")
    String posicalFila;

    @SerializedName("encaminhaParaAtendente")
    boolean ecaminhamentoParaAtendente;

    @SerializedName("exceptionCount")
    int exceptionCount;

    @SerializedName("bairro")
    String bairro;

    public String getProtocolo() {
        return protocolo;
    }

    public String getPosicalFila() {
        return posicalFila;
    }

    public boolean isEcaminhamentoParaAtendente() {
        return ecaminhamentoParaAtendente;
    }

    @SerializedName("especialistas")
    String especialistas;

}
