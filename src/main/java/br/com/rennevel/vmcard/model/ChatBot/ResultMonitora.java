/*
 * Gson holder for a response with a MessagesResult list, the ot and lmid strings and the closed
 * and check_status flags, each with a plain getter and setter.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultMonitora {


    /**
     * Left null, not empty, when the JSON has no messages key, so iterating it then throws
     * NullPointerException.
     */
    @SerializedName("messages")
    List<MessagesResult> messages;

    @SerializedName("ot")
    String ot;

    /**
     * Primitive flags read false when their keys are missing.
     */
    @SerializedName("closed")
    boolean closed;

    @SerializedName("check_status")
    boolean check_status;

    @SerializedName("lmid")
    String lmid;

    public List<MessagesResult> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesResult> messages) {
        this.messages = messages;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isCheck_status() {
        return check_status;
    }

    public void setCheck_status(boolean check_status) {
        this.check_status = check_status;
    }

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }
}
