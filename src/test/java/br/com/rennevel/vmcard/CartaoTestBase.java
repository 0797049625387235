package br.com.rennevel.vmcard;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.rennevel.vmcard.adapters.MenuAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Cards;
import br.com.rennevel.vmcard.model.CartaoDB;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

import standin.StandInServer;

/**
 * A member's stored card, built from the stand-in's data as the app stores it, and the card's menu
 * as MyCardsAdapter shows it.
 */
public abstract class CartaoTestBase extends AppTestBase {

    /** The stand-in's whole state (GET /_state). */
    protected static JsonObject estadoStandIn() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(StandInServer.endereco() + "/_state").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The card of that number as CartaoDB(Cards, usuario) keeps it (jsonCard = Gson of Cards). */
    protected static CartaoDB cartao(String numeracao, String usuario) throws Exception {
        for (JsonElement c : estadoStandIn().getAsJsonArray("cartoes")) {
            JsonObject k = c.getAsJsonObject().getAsJsonObject("cartao");
            if (k.get("numeracao").getAsString().equals(numeracao)) {
                return new CartaoDB(new Gson().fromJson(k, Cards.class), usuario);
            }
        }
        throw new AssertionError("no card " + numeracao);
    }

    /** Taps the entry of the card's menu, in a grid of the given screen; returns the screen. */
    protected Activity tocaMenu(CartaoDB card, String entrada) {
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(tela);
        MenuAdapter menu = new MenuAdapter(tela, card.numeracao.split(" "), card.serviceID, card,
                new ContainerManager(context()));
        grid.setAdapter(menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItem(i).equals(entrada)) {
                View item = menu.getView(i, null, grid);
                item.findViewById(R.id.btn).performClick();
                return tela;
            }
        }
        throw new AssertionError("no menu entry " + entrada);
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
