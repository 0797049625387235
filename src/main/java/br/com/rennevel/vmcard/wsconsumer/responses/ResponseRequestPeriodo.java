/*
 * Reply with a success flag and a RetornoPinsss payload. The flag reads as false when its key is
 * absent.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import br.com.rennevel.vmcard.model.PINSS.RetornoPinsss;

import com.google.gson.annotations.SerializedName;

public class ResponseRequestPeriodo {
    @SerializedName("sucesso")
    public boolean sucesso;

    @SerializedName("retorno")
    public RetornoPinsss retorno;
}
