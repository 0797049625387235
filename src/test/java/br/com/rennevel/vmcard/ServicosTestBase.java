package br.com.rennevel.vmcard;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import standin.StandInServer;

/** Maria signed in; what the stand-in keeps after a call, and the rows a screen's list shows. */
public abstract class ServicosTestBase extends AppTestBase {

    /** Maria's session, with this month's help already seen (else SlidePaneActivity shows it). */
    protected void entraMaria() {
        storeSession("12345678909", "Maria da Silva Souza", "maria.souza@exemplo.com.br");
        context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(
                "br.com.rennevel.vmcard.wsconsumer.HELPDATE", String.valueOf(Calendar.getInstance().get(Calendar.MONTH))).commit();
    }

    /** The stand-in's whole state (GET /_state). */
    protected static JsonObject estadoStandIn() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(StandInServer.endereco() + "/_state").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The text of every row the list's adapter holds, laid out or not. */
    protected static String linhas(ListView lista) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(textOf(adapter.getView(i, null, lista)));
        }
        return out.toString();
    }
}
