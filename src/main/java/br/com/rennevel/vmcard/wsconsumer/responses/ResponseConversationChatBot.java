/*
 * Parsed chat bot reply made of a list of content items and a context object, filled by Gson from
 * the content and context keys.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.ChatBot.ContentResponse;
import br.com.rennevel.vmcard.model.ChatBot.ContextChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Classe para armazenamento do retorno do ResponseConversationChatBot
 */

public class ResponseConversationChatBot {

    @SerializedName("content")
    List<ContentResponse> content;

    public ResponseConversationChatBot(){
    }

    @SerializedName("context")
    ContextChat context;

    /**
     * The accessor names differ from the JSON keys: getContextBody and getContentResponse read the
     * fields mapped from context and content.
     */
    public ContextChat getContextBody() {
        return context;
    }

    public void setContextBody(ContextChat context) {
        this.context = context;
    }

    public List<ContentResponse> getContentResponse() {
        return content;
    }

    public void setContentResponse(List<ContentResponse> contentResponse) {
        this.content = contentResponse;
    }




}
