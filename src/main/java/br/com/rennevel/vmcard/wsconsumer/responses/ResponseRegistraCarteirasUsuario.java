/*
 * Reply holding only a boxed success flag, which is null when the key is missing.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

public class ResponseRegistraCarteirasUsuario {
    @SerializedName("sucesso")
    public Boolean sucesso;
}
