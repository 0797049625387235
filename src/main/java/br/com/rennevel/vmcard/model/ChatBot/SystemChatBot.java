/*
 * Gson mapping of the system object in ContextChat: two int counters, an initialized Boolean that
 * is left null when absent, and the dialog_stack list.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemChatBot {

    @SerializedName("dialog_turn_counter")
    int dialog_turn_counter;

    @SerializedName("initialized")
    Boolean initialized;

    @SerializedName("dialog_request_counter")
    int dialog_request_counter;

    @SerializedName("dialog_stack")
    List<DialogStacks> dialogStacks;

}
