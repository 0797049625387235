/*
 * Holds one ResponseDefault, which is set through the constructor or the setter and read back
 * unchanged through the getter. Nothing checks it for null.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseDefault;

public class ResponseDefaultEvent {
    ResponseDefault responseDefault;

    public ResponseDefaultEvent(ResponseDefault responseDefault) {
        this.responseDefault = responseDefault;
    }

    public ResponseDefault getResponseDefault() {
        return responseDefault;
    }

    public void setResponseDefault(ResponseDefault responseDefault) {
        this.responseDefault = responseDefault;
    }
}
