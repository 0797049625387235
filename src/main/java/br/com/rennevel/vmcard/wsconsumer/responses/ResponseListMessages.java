/*
 * Parsed list of MessageDB entries plus a primitive success flag, which reads as false when the
 * key is absent.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.MessageDB;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListMessages {
    @SerializedName("sucesso")
    public boolean sucesso;
    @SerializedName("mensagens")
    public List<MessageDB> mensagens;
}
