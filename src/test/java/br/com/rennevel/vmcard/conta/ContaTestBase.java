package br.com.rennevel.vmcard.conta;

import android.content.Context;

import br.com.rennevel.vmcard.AppTestBase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the sign-in and account tests share: a member signed in, and the stand-in's records. */
abstract class ContaTestBase extends AppTestBase {

    static final String CPF = "12345678909";
    static final String SENHA = "senha123";
    static final String KEY = "br.com.rennevel.vmcard.wsconsumer.";

    void mariaSignedIn() {
        signedIn(CPF, "Maria da Silva Souza", "maria.souza@exemplo.com.br");
    }

    String pref(String name) {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY + name, "");
    }

    /** The devices the stand-in keeps for a CPF, null while none is registered. */
    static JsonArray dispositivos(String cpf) throws Exception {
        JsonObject d = standInState().getAsJsonObject("dispositivos");
        return d == null ? null : d.getAsJsonArray(cpf);
    }
}
