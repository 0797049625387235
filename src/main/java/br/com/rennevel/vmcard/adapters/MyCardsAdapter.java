/*
 * Supplies one list row per stored card. Each row shows a title read from the card's JSON, the
 * holder's name and a validity date reordered from year-month-day, and it shows or hides flag
 * buttons based on the card's critica field, its serviceID and the current time. Taps on a row's
 * buttons are passed to the parent ListView as item clicks at that row's position, so the hosting
 * screen decides what each button does. The options button opens a dialog whose grid is filled by
 * MenuAdapter, which gets the card number parts and the shared ContainerManager. The constructor
 * also reads the saved e-mail and CPF from private preferences.
 */
package br.com.rennevel.vmcard.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.MyCardViewHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.CartaoDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter para exibição dos dados dos cards
 */
public class MyCardsAdapter extends BaseAdapter {

    //region Variaveis

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so rows show
     * whatever that list holds at the moment each row is drawn.
     */
    private List<CartaoDB> cards = new ArrayList<>();
    /**
     * Read once in the constructor; each value falls back to an empty string when its key is
     * absent.
     */
    String email, CPF;
    Boolean[] criticas;
    /**
     * Passed to each MenuAdapter that abreMenuCartoes builds.
     */
    ContainerManager containerManager;

    //endregion

    //region Construtor

    public MyCardsAdapter(Context context, List<CartaoDB> cards, ContainerManager containerManager) {
        this.containerManager = containerManager;
        this.context = context;
        this.cards = cards;
        // Because the preferences are read only here, values saved after the adapter is built are
        // not seen by it.
        SharedPreferences preferencias = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS", Context.MODE_PRIVATE);
        this.email = preferencias.getString("br.com.rennevel.vmcard.wsconsumer.EMAIL", "");
        this.CPF = preferencias.getString("br.com.rennevel.vmcard.wsconsumer.CPF", "");
    }

    //endregion

    //region Metodos

    @Override
    public int getCount() {
        // One row per card; a null list passed to the constructor throws here.
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the click handlers rely on the position to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyCardViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. The holder caches the child
        // views in the row's tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lista_cards, parent, false);
            holder = new MyCardViewHolder();
            holder.setTextOperadora(convertView.findViewById(R.id.textOperadora));
            holder.setTextNomeBeneficiario(convertView.findViewById(R.id.textNomeBeneficiario));
            holder.setTextValidade(convertView.findViewById(R.id.textValidade));
            holder.setBtnBioPendente(convertView.findViewById(R.id.btnBioPendente));
            holder.setBtnExpired(convertView.findViewById(R.id.btnExpired));
            holder.setBtnOptions(convertView.findViewById(R.id.btnOptions));
            holder.setBtnShowCard(convertView.findViewById(R.id.btnShowCard));
            holder.setBtnToken(convertView.findViewById(R.id.btnToken));
            holder.setBtnBlocked(convertView.findViewById(R.id.btnBlocked));
            convertView.setTag(holder);
        } else {
            holder = (MyCardViewHolder) convertView.getTag();
        }
        final CartaoDB card = cards.get(position);
        String titulo;
        try {
            // jsonCard is parsed for the wallet title. Malformed JSON or a missing
            // "tituloCarteira" key falls back to a fixed title string.
            JSONObject jsonObject = new JSONObject(card.jsonCard);
            titulo = jsonObject.getString("tituloCarteira");
        } catch (JSONException e) {
            e.printStackTrace();
            titulo = "Unimed";
        }
        // Copied to a final local so the options click listener can capture it.
        final String unimed = titulo;
        holder.getTextOperadora().setText(titulo);
        // The biometric-pending button shows only when critica is exactly the string "false" and
        // serviceID parses to 1 or 4. For example, critica "false" with serviceID "4" shows it,
        // and serviceID "2" hides it. When critica is "false", a non-numeric serviceID throws
        // NumberFormatException.
        if(card.critica.equals("false")) {
            if (Integer.parseInt(card.serviceID) == 1 || Integer.parseInt(card.serviceID) == 4) {
                holder.getBtnBioPendente().setVisibility(View.VISIBLE);
            } else {
                holder.getBtnBioPendente().setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getBtnBioPendente().setVisibility(View.INVISIBLE);
        }
        holder.getTextNomeBeneficiario().setText(card.nome);
        // validade is expected as year, month and day joined by hyphens, and the parts are
        // reordered to day/month/year. A value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] dataDividida = card.validade.split("-");

        String data = dataDividida[2] + "/" + dataDividida[1] + "/" + dataDividida[0];
        // The rebuilt string is parsed to midnight of that day in the default time zone. If
        // parsing fails, dataValidade stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dataValidade = null;
        try {
            dataValidade = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.getTextValidade().setText("Validade: " + data);
        Date dataAtual = new Date();
        // Because the parsed date marks the start of the validity day, the expired button shows
        // from the first moment of that day onward.
        if (dataAtual.after(dataValidade)) {
            holder.getBtnExpired().setVisibility(View.VISIBLE);
        } else {
            holder.getBtnExpired().setVisibility(View.INVISIBLE);
        }

        // Each of these four buttons passes its tap to the parent as an item click, with the
        // tapped button as the view, the row position and id 0. The list's OnItemClickListener can
        // then tell the buttons apart by view. The parent must be a ListView, or the cast throws
        // ClassCastException on tap.
        holder.getBtnBioPendente().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        holder.getBtnExpired().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        holder.getBtnShowCard().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        holder.getBtnToken().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        // The card number is split on spaces and its second part is compared with fixed codes. A
        // number with no space throws here, because index 1 is read.
        String numeracao[] = card.numeracao.split(" ");

        if (numeracao[1].equals("107") || numeracao[1].equals("112")) {

        } else if (numeracao[1].equals("979")) {

        } else if (numeracao[1].equals("063") || numeracao[1].equals("065")) {
            if (card.serviceID.equals("2")) {


            } else {

            }
        }

        // Read from the card JSON. On failure it becomes an empty string, which the padding below
        // turns into eleven zeros; for example, "1234567" becomes "00001234567".
        String cpf;
        try {
            JSONObject jsonObject = new JSONObject(card.jsonCard);
            cpf = jsonObject.getString("cpf");
        } catch (JSONException e) {
            cpf = "";
            e.printStackTrace();
        }

        // completa o CPF com zeros à esquerda até 11 dígitos
        while (cpf.length() < 11){
            cpf = "0" + cpf;
        }

        // The number is split again at click time, so MenuAdapter receives the space-separated
        // parts of the card's current numeracao.
        holder.getBtnOptions().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abreMenuCartoes(card.nome, unimed, card.numeracao.split(" "), card.serviceID, card);
            }
        });

        // The blocked button is hidden in every row, whatever the card.
        holder.getBtnBlocked().setVisibility(View.GONE);

        holder.getBtnBlocked().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Opens a dialog with the card holder's name, the title and a grid menu built from the card
     * number parts and the serviceID. Tapping any grid item closes the dialog.
     */
    void abreMenuCartoes(String nome, String unimed, String[] numeracao, final String serviceID, final CartaoDB card) {
        final Dialog dialog = new Dialog(this.context);
        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_menu_cartoes);
        TextView txtNomeBeneficiario = dialog.findViewById(R.id.nomeBeneficiario);
        TextView txtUnimedBeneficiario = dialog.findViewById(R.id.unimedBeneficiario);
        txtNomeBeneficiario.setText(nome);
        txtUnimedBeneficiario.setText(unimed);
        GridView gridMenu = dialog.findViewById(R.id.gridMenu);
        MenuAdapter menuAdapter = new MenuAdapter(context, numeracao, serviceID, card, containerManager);
        gridMenu.setAdapter(menuAdapter);

        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //endregion
}
