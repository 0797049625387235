/*
 * Read-only Gson holder in which two keys map to DefaultValue wrappers holding a value string and
 * the third maps to a DefaultBigDecimal holding a bigDecimal string; absent keys leave nulls.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

public class ContentDados {

    @SerializedName("anoBase")
    DefaultValue anoBase;

    @SerializedName("codUnimed")
    DefaultBigDecimal codUnimed;

    @SerializedName("cpfRespFinanc")
    DefaultValue cpfRespFinanc;

    public DefaultValue getCpfRespFinanc() {
        return cpfRespFinanc;
    }

    public DefaultValue getAnoBase() {
        return anoBase;
    }

    public DefaultBigDecimal getCodUnimed() {
        return codUnimed;
    }
}
