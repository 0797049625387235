package br.com.rennevel.vmcard.wsconsumer.events;

/**
 * Evento para ativar o Genérico
 */

public class ShowDialogEvent {

    /**
     * Holds no data, so the event type alone signals that a dialog should be shown.
     */
    public ShowDialogEvent() {
    }

}
