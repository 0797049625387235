/*
 * Holds the dialog_node key of one dialog_stack entry in SystemChatBot.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class DialogStacks {
    @SerializedName("dialog_node")
    String dialog_node;
}
