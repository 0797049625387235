/*
 * Builds the option grid for one stored card and runs the action behind each option. The
 * constructor picks labels from the card code, then reads the user's e-mail and CPF from shared
 * preferences and loads an icon font. getView sets a font glyph or a drawable for each label and
 * attaches a click listener. On a tap, the listener reads the label back from the row's text view
 * and picks an action by substring: it starts a screen, sends a request through the
 * ContainerManager, or deletes the card. It then forwards the tap to the grid. The e-mail dialog
 * is opened from a GetHabilitaBoletoEvent and reuses the card code stored by an earlier tap.
 */
package br.com.rennevel.vmcard.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.MenuHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.model.CarteiraObjAcao;
import br.com.rennevel.vmcard.model.ObjAcao;
import br.com.rennevel.vmcard.views.activities.AgendarConsultaActivity;
import br.com.rennevel.vmcard.views.activities.AutoAtendimentoActivity;
import br.com.rennevel.vmcard.views.activities.PinssActivity;
import br.com.rennevel.vmcard.views.activities.RecadastroBiometriaNewActivity;
import br.com.rennevel.vmcard.views.activities.RequisicaoGuiaActivity;
import br.com.rennevel.vmcard.views.activities.ShowCardActivity;
import br.com.rennevel.vmcard.views.activities.ShowCoopMapActivity;
import br.com.rennevel.vmcard.views.fragments.MyCardsFragment;
import br.com.rennevel.vmcard.wsconsumer.events.GetHabilitaBoletoEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid menu for one card. Which entries appear depends on the code in numeracao[1], and taps are
 * dispatched by matching the label text.
 */
public class MenuAdapter extends BaseAdapter
{

    /**
     * Labels shown in the grid, in display order; the position in getView indexes this list.
     */
    List<String> menuLista = new ArrayList<>();
    Context context;
    ContainerManager containerManager;
    /**
     * email and CPF come from preferences and default to "" when absent. codCartao is set only by
     * the "Boleto Eletrônico" tap and later read by the dialog.
     */
    String email, CPF, codCartao, jsonCard;
    String codigoDependencia;
    CartaoDB card;
    /**
     * Font whose glyphs are drawn by the menu icon text view.
     */
    Typeface fontIcon;


    public MenuAdapter(Context context, String[] numeracao, String serviceID, CartaoDB card, ContainerManager containerManager)
    {
        this.context = context;
        this.card = card;
        this.containerManager = containerManager;
        // Kept apart from card so the "Boleto Eletrônico" action can parse it without going
        // through card.
        jsonCard = card.jsonCard;
        Log.e("JSONCARD > ", card.jsonCard);

        menuLista.clear();

        // numeracao must hold at least two elements. Codes not matched below get only the delete
        // entry.
        if(numeracao[1].equals("979"))
        {
            menuLista.add("Biometria Facial");
            menuLista.add("Solicitar Boleto");
            menuLista.add("Autorizações");
            menuLista.add("Minha Utilização");
            menuLista.add("Guia Médico");
            menuLista.add("Agendamento");
            menuLista.add("Apagar Cartão");
        }
        else if(numeracao[1].equals("107"))
        {
            menuLista.add("Biometria Facial");
            menuLista.add("Solicitar Boleto");
            menuLista.add("Minha Utilização");
            menuLista.add("Apagar Cartão");
        }
        else if(numeracao[1].equals("112"))
        {
            menuLista.add("Biometria Facial");
            menuLista.add("Solicitar Boleto");
            menuLista.add("Autorizações");
            menuLista.add("Minha Utilização");
            menuLista.add("Apagar Cartão");
        }
        else if(numeracao[1].equals("063") || numeracao[1].equals("065"))
        {
            menuLista.add("Biometria Facial");
            menuLista.add("Apagar Cartão");

            // With serviceID "2" the list is reduced to the delete entry alone.
            if(serviceID.equals("2"))
            {
                menuLista.clear();

                menuLista.add("Apagar Cartão");
            }
        }
        else
        {
            menuLista.add("Apagar Cartão");
        }

        // Only the user's stored e-mail and CPF are read here. The CPF is compared later,
        // unchanged, with the card's zero-padded CPF.
        SharedPreferences pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS", Context.MODE_PRIVATE);

        email = pref.getString("br.com.rennevel.vmcard.wsconsumer.EMAIL", "");
        CPF = pref.getString("br.com.rennevel.vmcard.wsconsumer.CPF" , "");

        // Loaded once per adapter and applied to every row in getView.
        fontIcon = Typeface.createFromAsset(context.getAssets(), "newicons2.ttf");
    }

    @Override
    public int getCount()
    {
        return menuLista.size();
    }

    @Override
    public Object getItem(int position)
    {
        return menuLista.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every option has id 0, so the grid's item listener must rely on the position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final MenuHolder viewHolder;
        // A new row is inflated and its four views are looked up once. Recycled rows reuse the
        // holder stored in their tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_menu, parent, false);
            viewHolder = new MenuHolder();
            viewHolder.setMenuIconImage(convertView.findViewById(R.id.menuIconImage));
            viewHolder.setBtn(convertView.findViewById(R.id.btn));
            viewHolder.setMenuIcon(convertView.findViewById(R.id.menuIcon));
            viewHolder.setMenuText(convertView.findViewById(R.id.menuText));

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MenuHolder)convertView.getTag();
        }

        String opcao = menuLista.get(position);

        // Labels are matched by substring, so the order of these checks matters. A recycled row
        // may still hold the glyph or image of an earlier item, so both are cleared first.
        viewHolder.getMenuIcon().setText("");
        viewHolder.getMenuIconImage().setImageDrawable(null);
        // Glyph labels set the icon text view and drawable labels set the image view. A label
        // matching none of the checks keeps both empty.
        if(opcao.contains("Biometria Facial"))
        {
            viewHolder.getMenuIcon().setText("\uE908");
        }
        else if(opcao.contains("Solicitar Boleto"))
        {
            viewHolder.getMenuIcon().setText("\uE907");
        }

        else if(opcao.contains("Autorizações"))
        {
            viewHolder.getMenuIcon().setText("\uE901");
        }

        else if(opcao.contains("Minha Utilização"))
        {
            viewHolder.getMenuIcon().setText("\uE900");
        }

        else if(opcao.contains("Apagar Cartão"))
        {
            viewHolder.getMenuIcon().setText("\uE90C");
        }
        else if (opcao.contains("Guia"))
        {
            viewHolder.getMenuIconImage().setImageDrawable(context.getResources().getDrawable(R.drawable.localizacao));
        }
        else if (opcao.contains("Agendamento"))
        {
            viewHolder.getMenuIconImage().setImageDrawable(context.getResources().getDrawable(R.drawable.agendar));
        }
        else if (opcao.contains("Boleto Eletrônico"))
        {
            viewHolder.getMenuIconImage().setImageDrawable(context.getResources().getDrawable(R.drawable.contas));
        }

        viewHolder.getMenuIcon().setTypeface(fontIcon);

        viewHolder.getMenuText().setText(opcao);

        // Parsed again on every bind. If the JSON is invalid or has no "cpf", the value becomes ""
        // and is padded below to eleven zeros.
        String cpf = null;

        try
        {
            cpf = new JSONObject(card.jsonCard).getString("cpf");
        }
        catch (JSONException e)
        {
            cpf = "";
            e.printStackTrace();
        }

        // left-pad the card's CPF with zeros to 11 digits; a longer value is left as it is
        while (cpf.length() < 11)
        {
            cpf = "0"+cpf;
        }

        // Captured as a final copy so the click listener created on this bind can compare against
        // it.
        final String finalCpfCard = cpf;

        // A new listener replaces the old one on each bind, so a recycled row acts on its current
        // label and position.
        viewHolder.getBtn().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text was set from menuLista on this bind, so it is the label of this
                // position.
                String nome = viewHolder.getMenuText().getText().toString();

                // Checks run in this order and the first substring match wins. For example,
                // "Apagar Cartão" reaches the "pagar" branch, "Minha Utilização" the "Minha "
                // branch and "Guia Médico" the "Médico" branch.
                if (nome.contains("Virtual"))
                {
                    Intent intent = new Intent(context, ShowCardActivity.class);
                    intent.putExtra("serviceID", card.serviceID);
                    intent.putExtra("jsonCard", card.jsonCard);
                    context.startActivity(intent);
                }
                else if (nome.contains("Biometria"))
                {
                    // Every network-backed branch checks isOnline first. When offline it shows the
                    // noConexion toast and does nothing else.
                    if(isOnline())
                    {
                        Intent bio = new Intent(context, RecadastroBiometriaNewActivity.class);
                        // Passes the logged-in user's CPF from preferences, not the CPF stored in
                        // the card JSON.
                        bio.putExtra("cpf", CPF);
                        bio.putExtra("serviceID", card.serviceID);
                        bio.putExtra("numeracao", card.numeracao);
                        bio.putExtra("email", email);
                        bio.putExtra("nome", card.nome);
                        context.startActivity(bio);
                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }

                }
                else if(nome.contains("Solicitar Boleto"))
                {
                    ObjAcao obj = new ObjAcao();

                    obj.acao = "solicitaBoleto";

                    obj.cpf = CPF;

                    obj.email = email;

                    // parseInt throws NumberFormatException if the card's serviceID is not a
                    // decimal integer.
                    obj.serviceID = Integer.parseInt(card.serviceID);

                    CarteiraObjAcao carteira = new CarteiraObjAcao();

                    // Spaces are stripped, so "1234 5678" is sent as "12345678".
                    carteira.numeracao = card.numeracao.replace(" ", "");

                    obj.carteira = carteira;

                    if(isOnline())
                    {
                        containerManager.executaAcaoDoCartao(obj);
                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }
                }
                else if (nome.contains("Autoriza"))
                {
                    if(isOnline())
                    {
                        Intent intent = new Intent(context, RequisicaoGuiaActivity.class);
                        intent.putExtra("nome", card.nome);
                        intent.putExtra("numeracao", card.numeracao);
                        intent.putExtra("serviceID", card.serviceID);
                        context.startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(context, context.getString(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }
                }

                else if (nome.contains("Verde"))
                {
                    // Opens the installed app if a launch intent exists. Otherwise it opens the
                    // market page for the same package.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.setebr.verde");

                    if (intent == null)
                    {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.setebr.verde"));
                    }

                    // Added to both the launch intent and the market intent before the online
                    // check.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if(isOnline())
                    {
                        context.startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }

                }
                else if (nome.contains("pagar"))
                {


                    Log.i("MyCards", "Mandando apagar");
                    Log.i("MyCards", v + " <<< view");

                    // Runs without a connectivity check.
                    MyCardsFragment.deletarCartao(context, containerManager, card);

                }
                else if (nome.contains("Atendim"))
                {
                    if(isOnline())
                    {
                        Intent intent = new Intent(context, AutoAtendimentoActivity.class);
                        context.startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }
                }
                else if (nome.contains("Minha "))
                {
                    if(isOnline())
                    {
                        // Both strings must match exactly. A preference CPF without leading zeros
                        // fails against the padded card CPF, for example "123" against
                        // "00000000123", and the loginCpfPinss toast is shown.
                        if (CPF.equals(finalCpfCard))
                        {
                            Intent intent = new Intent(context, PinssActivity.class);
                            intent.putExtra("cardJson", card.jsonCard);
                            context.startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(context, context.getText(R.string.loginCpfPinss), Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }
                }

                else if (nome.contains("Médico"))
                {
                    Intent intent = new Intent(context, ShowCoopMapActivity.class);

                    intent.putExtra("serviceID", card.serviceID);

                    try
                    {
                        JSONObject json = new JSONObject(card.jsonCard);
                        // If the JSON is invalid or has no "codCarteira", the extra becomes "ERRO"
                        // and the screen still opens.
                        String codCarteira = json.getString("codCarteira");



                        intent.putExtra("codCarteira", codCarteira);
                    }
                    catch (JSONException ex)
                    {
                        intent.putExtra("codCarteira","ERRO");
                    }

                    // Requires the context to be an Activity, because it is finished after the new
                    // screen starts. Otherwise the cast throws ClassCastException.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

                else if (nome.contains("Agendamento"))
                {

                    Intent intent = new Intent(context, AgendarConsultaActivity.class);
                    intent.putExtra("jsonCard", card.jsonCard);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
                else if (nome.contains("Boleto Eletrônico"))
                {
                    Log.e("TESTE > ", "ENTRA AQUI");

                    if(isOnline())
                    {
                        try
                        {
                            // Stored in the field so abreHabilitarEmail can send the same card
                            // code when the user answers the dialog.
                            codCartao = new JSONObject(jsonCard).getString("codCarteira");
                            // Any failure while parsing or requesting is only printed, and no
                            // message is shown.
                            containerManager.getBoletoEmail(codCartao);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        Toast.makeText(context, context.getText(R.string.noConexion), Toast.LENGTH_LONG).show();
                    }
                }

                ((GridView)parent).performItemClick(v, position, 0);
            }
        });
        return convertView;
    }

    public boolean isOnline()
    {
        ConnectivityManager connMgr = (ConnectivityManager)

                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // No active network gives null and so false. A network that is still connecting already
        // counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * EventBus calls this on the main thread, so the dialog can be built directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GetHabilitaBoletoEvent event)
    {
        // The response's success flag chooses between the enabled text and the enable prompt.
        abreHabilitarEmail(event.getResponseHabilitaBoletoEmail().getSucesso());
    }

    void abreHabilitarEmail(boolean enviado)
    {
        final Dialog dialog = new Dialog(context);

        // Must be called before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_habilita_email);

        final TextView textHabilita = dialog.findViewById(R.id.textHabilita);

        final RadioButton btnHabilita = dialog.findViewById(R.id.btnHabilita);

        // Both texts end with the stored e-mail, which is "" if none was saved.
        if(enviado)
            textHabilita.setText(context.getString(R.string.textHabilitado) + email);
        else
            textHabilita.setText(context.getString(R.string.textHabilitaEmail) + email);

        btnHabilita.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                // Sends the radio button's checked state after the tap, together with the last
                // codCartao and the e-mail. Each tap sends a new request.
                containerManager.habilitaBoletoEmail(codCartao, email, btnHabilita.isChecked());
            }
        });

        dialog.show();
    }
}
