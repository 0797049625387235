package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body sending novaSenha together with a token and an origem string.
 */
public class UserNovaSenha {
    @SerializedName("novaSenha")
    public String novaSenha;

    @SerializedName("token")
    public String token;

    @SerializedName("origem")
    public String origem;
}
