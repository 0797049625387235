/*
 * Parsed reply with a ResultMonitora result and an error flag. The flag is primitive, so it reads
 * as false when the JSON omits it.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.ChatBot.ResultMonitora;

import com.google.gson.annotations.SerializedName;

public class ResponseMonitoraChat {

    /**
     * If the reply has no result key, this field stays null.
     */
    @SerializedName("result")
    ResultMonitora result;

    @SerializedName("error")
    boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public ResultMonitora getResult() {
        return result;
    }

    public void setResult(ResultMonitora result) {
        this.result = result;
    }
}
