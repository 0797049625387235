/*
 * Pairs a text string with a ContextChat for Gson to write under the keys text and context;
 * outside this package only the constructor sets them.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class ChatBotBody {
    public ChatBotBody(String text, ContextChat contextBody) {
        this.text = text;
        this.contextBody = contextBody;
    }

    @SerializedName("text")
    String text;

    @SerializedName("context")
    ContextChat contextBody;


}
