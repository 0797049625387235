/*
 * Holds three primitive flags from a reply: success, user exists and device exists. Any missing
 * key reads as false.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseRegistraDispositivo {
    @SerializedName("sucesso")
    public boolean sucesso;

    @SerializedName("usuarioExiste")
    public boolean usuarioExiste;

    @SerializedName("dispositivoExiste")
    public boolean dispositivoExiste;
}
