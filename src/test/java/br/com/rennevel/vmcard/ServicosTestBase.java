package br.com.rennevel.vmcard;

import android.widget.ListAdapter;
import android.widget.ListView;

/** Maria signed in; what the stand-in keeps after a call, and the rows a screen's list shows. */
public abstract class ServicosTestBase extends AppTestBase {

    /** Maria's session, with this month's help already seen (else SlidePaneActivity shows it). */
    protected void entraMaria() {
        signedIn("12345678909", "Maria da Silva Souza", "maria.souza@exemplo.com.br");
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
