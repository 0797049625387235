package br.com.rennevel.vmcard.conta;

import android.content.Context;

import br.com.rennevel.vmcard.AppTestBase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import standin.StandInServer;

/** What the sign-in and account tests share: a member signed in, and the stand-in's records. */
abstract class ContaTestBase extends AppTestBase {

    static final String CPF = "12345678909";
    static final String SENHA = "senha123";
    static final String KEY = "br.com.rennevel.vmcard.wsconsumer.";

    void mariaSignedIn() {
        signedIn(CPF, "Maria da Silva Souza", "maria.souza@exemplo.com.br");
    }

    /** A member signed in, with this month's help already seen, so SlidePaneActivity stays open. */
    void signedIn(String cpf, String nome, String email) {
        storeSession(cpf, nome, email);
        context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY + "HELPDATE", String.valueOf(Calendar.getInstance().get(Calendar.MONTH)))
                .commit();
    }

    String pref(String name) {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY + name, "");
    }

    /** The stand-in's records, as the operator would see them. */
    static JsonObject standInState() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(StandInServer.endereco() + "/_state").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The devices the stand-in keeps for a CPF, null while none is registered. */
    static JsonArray dispositivos(String cpf) throws Exception {
        JsonObject d = standInState().getAsJsonObject("dispositivos");
        return d == null ? null : d.getAsJsonArray(cpf);
    }
}
