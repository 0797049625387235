/*
 * Wraps one ResponseCheckPosition as an event object. The constructor stores the given reference
 * as is, the setter may replace it, and the getter returns it unchanged.
 */
package br.com.rennevel.vmcard.wsconsumer.events;

import br.com.rennevel.vmcard.wsconsumer.responses.ResponseCheckPosition;

public class ResponseCheckPositionEvent {
    /**
     * Package-private, so classes in this package can also read or replace it directly.
     */
    ResponseCheckPosition responseCheckPosition;

    public ResponseCheckPositionEvent(ResponseCheckPosition responseCheckPosition) {
        this.responseCheckPosition = responseCheckPosition;
    }

    public ResponseCheckPosition getResponseCheckPosition() {
        return responseCheckPosition;
    }

    public void setResponseCheckPosition(ResponseCheckPosition responseCheckPosition) {
        this.responseCheckPosition = responseCheckPosition;
    }
}
