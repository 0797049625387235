package br.com.rennevel.vmcard.cartoes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.AppTestBase;
import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.utils.Preferencias;
import br.com.rennevel.vmcard.views.activities.SlidePaneActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;


import org.robolectric.Robolectric;


/** Signs a member of stubs/data/standin.json in and reaches the card list, as sign-in does. */
public abstract class CartoesTestBase extends AppTestBase {

    static final String MARIA = "12345678909";

    /** Session, this month's help already seen, then SlidePaneActivity as sign-in opens it. */
    SlidePaneActivity entrar(String cpf, String nome, String email, boolean carregamentoAuto) {
        signedIn(cpf, nome, email);
        new Preferencias(context()).setCarregamentoauto(carregamentoAuto);
        Intent it = new Intent(context(), SlidePaneActivity.class).putExtra("from", "login");
        return Robolectric.buildActivity(SlidePaneActivity.class, it).setup().get();
    }

    /** Maria signed in; her four cards load by themselves, and once every photo check has answered
     * they are sorted photo-checked first, which puts 0 112 second. */
    SlidePaneActivity entrarComCartoes() throws Exception {
        SlidePaneActivity tela = entrar(MARIA, "Maria da Silva Souza", "maria.souza@exemplo.com.br", true);
        waitFor(() -> lista(tela).getAdapter().getCount() == 4 && cartao(tela, 1).numeracao.contains(" 112 "));
        return tela;
    }

    void menuLateral(SlidePaneActivity tela, int item) {
        ((NavigationView) tela.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment tela(SlidePaneActivity tela) {
        return tela.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    ListView lista(SlidePaneActivity tela) {
        return (ListView) tela(tela).getView().findViewById(R.id.listCards);
    }

    CartaoDB cartao(SlidePaneActivity tela, int pos) {
        return (CartaoDB) lista(tela).getAdapter().getItem(pos);
    }

    /** The row of the card whose number holds the Unimed code, e.g. "107". */
    View linha(SlidePaneActivity tela, String unimed) {
        ListView l = lista(tela);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (cartao(tela, i).numeracao.contains(" " + unimed + " ")) {
                return l.getAdapter().getView(i, null, l);
            }
        }
        return null;
    }

    /** How many cards the server has registered for the member (registraCarteirasUsuario). */
    static int registradas(String cpf) throws Exception {
        JsonObject reg = standInState().getAsJsonObject("carteirasRegistradas");
        return reg == null || !reg.has(cpf) ? 0 : reg.getAsJsonArray(cpf).size();
    }
}
