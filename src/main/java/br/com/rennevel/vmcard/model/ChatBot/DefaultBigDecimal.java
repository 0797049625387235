/*
 * Wraps the single bigDecimal JSON key as an unparsed string.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class DefaultBigDecimal {

    @SerializedName("bigDecimal")
    String bigDecimal;

    public String getBigDecimal() {
        return bigDecimal;
    }
}
