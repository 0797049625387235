/*
 * Holds a long timeDiff and a serverTime string, each read from the JSON key of the same name.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseSyncService {
    @SerializedName("timeDiff")
    public long timeDiff;

    @SerializedName("serverTime")
    public String serverTime;
}
