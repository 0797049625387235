/*
 * Wraps the single value JSON key as a read-only string.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class DefaultValue {

    @SerializedName("value")
    String value;

    public String getValue() {
        return value;
    }
}
