/*
 * Shows the user's saved cards and keeps them in step with the web service. onCreateView reads the
 * user from Preferencias and loads the local cards for the CPF. It then does one of three things:
 * requests cards from the service on a first run with automatic loading on, checks each card's
 * photo and asks for updates when online, or only sorts when offline. Replies arrive as events on
 * the main thread, where they refill or patch the list, store results through ContainerManager and
 * refresh the adapter. The card list, adapter, list view and several views are static so the
 * static delete, insert and remove helpers reach the same state, which onCreateView must set up
 * first.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.MyCardsAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Cards;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.model.CarteiraObjAcao;
import br.com.rennevel.vmcard.model.ObjAcao;
import br.com.rennevel.vmcard.model.UserSent;
import br.com.rennevel.vmcard.utils.DialogHold;
import br.com.rennevel.vmcard.utils.Preferencias;
import br.com.rennevel.vmcard.utils.VerificaCartaoRepetido;
import br.com.rennevel.vmcard.views.activities.CadastroBiometriaNewActivity;
import br.com.rennevel.vmcard.views.activities.ShowCardActivity;
import br.com.rennevel.vmcard.views.activities.ShowTokenActivity;
import br.com.rennevel.vmcard.views.activities.SlidePaneActivity;
import br.com.rennevel.vmcard.wsconsumer.events.AddCartaoDB;
import br.com.rennevel.vmcard.wsconsumer.events.ExecutaAcaoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetAllCarteirasEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListCardsAtualizaEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListCardsEvent;
import br.com.rennevel.vmcard.wsconsumer.events.VerificaFotoBeneficiarioEvent;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponsePesquisa;

import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardsFragment extends EventedBaseFragment {

    /**
     * Shared by instance and static methods. The adapter shows this same object, so in-place
     * changes need only notifyDataSetChanged, while replacing the list needs a new adapter.
     */
    static List<CartaoDB> cartoes;
    Button btnImportCards;
    RelativeLayout withCards;
    static RelativeLayout withoutCards;
    RelativeLayout relativeMyCards;
    Preferencias pref; // arquivo de preferencias serve para carregar dados
    /**
     * After onCreateView this holds only the first and last name, which updateView shows in
     * helloText.
     */
    static String nome;
    static String CPF;
    String email;
    static MyCardsAdapter cardsAdapter;
    static ListView listCards;
    /**
     * Set only in onCreateView's automatic-loading branch; onEvent(ListCardsEvent) reads its cpf.
     */
    UserSent user;
    Gson gson = new Gson();
    /**
     * When true and there are no local cards, this triggers one service load; that branch then
     * sets the preference to false.
     */
    Boolean carregamentoAutomatico;
    static TextView helloText;
    TextView welcomeText;
    WebView webView;
    RelativeLayout relativeSurvey;
    Button btnClose;
    @Inject
    ContainerManager containerManager;
    /**
     * Counts the VerificaFotoBeneficiarioEvent replies of the current round of photo checks. The
     * list is sorted once the count reaches cartoes.size().
     */
    int countCards = 0;
    /**
     * The waiting dialog. verificaFoto replaces it, so each later hideDialog acts on the latest
     * one.
     */
    DialogHold dialogHold;
    int CAMERA_PERMISSION = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_cards, container, false);
        getActivity().setTitle(getString(R.string.myCards));


        btnImportCards = view.findViewById(R.id.btnImportCards);
        withCards = view.findViewById(R.id.withCards);
        withoutCards = view.findViewById(R.id.withoutCards);
        relativeSurvey = view.findViewById(R.id.relativeSurvey);
        webView = view.findViewById(R.id.webview);
        btnClose = view.findViewById(R.id.btnClose);
        welcomeText = view.findViewById(R.id.welcomeText);
        listCards = view.findViewById(R.id.listCards);
        relativeMyCards = view.findViewById(R.id.realativeMyCards);
        helloText = view.findViewById(R.id.helloText);

        // Both start hidden: updateView shows helloText once there are cards, and showPesquisa
        // shows the survey panel.
        helloText.setVisibility(View.GONE);
        relativeSurvey.setVisibility(View.GONE);
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        // JavaScript and window opening are enabled for the survey page that showPesquisa loads
        // into this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        dialogHold = new DialogHold(getActivity());
        pref = new Preferencias(getContext()); // criando uma instancia das preferencias

        //Pegando dados do Usuario:
        nome = pref.getNome();
        CPF = pref.getCpf();
        email = pref.getEmail();
        carregamentoAutomatico = pref.getCarregamentoauto();
        // mantém apenas o primeiro e o último nome
        String[] partesNome;
        partesNome = nome.split(" ");
        // Example: "Ana Paula Lima" splits into three parts and becomes "Ana Lima".
        nome = partesNome[0] + " " + partesNome[partesNome.length - 1];

        welcomeText.setText(getText(R.string.ola) + " " + nome + "! " + getText(R.string.naoTemCartao));

        btnImportCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFragment(new ImportCards());
            }
        });

        cartoes = new ArrayList<>();

        // The manager's list becomes the shared list, and the empty ArrayList above is dropped.
        cartoes = containerManager.getAllCarteirasByCpf(CPF); // pega as carteiras do usuário

        if (cartoes.size() == 0) { // se o tamanho do bd de cartoes for 0, não tem carteiras e não tenho de atualizar ou verificar nada

            if (carregamentoAutomatico) { // verifica a flag de carregamento automatico

                // The flag is reset before the request, so the automatic load happens once even if
                // the reply fails.
                pref.setCarregamentoauto(false); // seta o carregamento automatico pra false
                dialogHold.setMessage(getString(R.string.aguarde_coletando));
                dialogHold.showDialog();
                // puxa as carteiras do web service pelo cpf do usuário
                user = new UserSent();
                user.cpf = CPF;
                user.serviceID = 3;
                // Among the handlers here, the dialog shown above is hidden by
                // onEvent(ListCardsEvent), onEvent(FailedEvent) and onPause.
                containerManager.listCards(user, "mycards");
            }

        } else {

            if (isOnline()) {

                // Photo checks are sent before the update request. Each reply fills the critica of
                // the card at its index, and the list is sorted once every reply has arrived.
                verificaFoto();
                // se é necessário trocar a foto de algum dos cartoes, atualiza a lista e salva no bd
                atualizaCarteiras();

            } else { // se não tenho internet apenas ordena a lista.

                // Sorting also hides the dialog, which was never shown on this path.
                ordenaListaCarteiras();
            }
        }
        // The adapter keeps the current cartoes object, so when the service reply refills that
        // list in place the adapter shows the new cards.
        cardsAdapter = new MyCardsAdapter(getActivity(), cartoes, containerManager); // Cria um adapter do tipo MyCardsAdapter com as carteiras
        listCards.setAdapter(cardsAdapter);  // seta o adapter para exibir a lista
        cardsAdapter.notifyDataSetChanged(); // metodo do adapter para atualizar a lista

        try {
            // Any exception from hiding the pane item is logged and ignored, so the screen still
            // loads.
            SlidePaneActivity.hideItem(0);
        } catch (Exception e) {
            Log.i("MyCards", "No button to show");
        }

        configurarListView();
        // This must follow the list load so the empty-state and greeting views match cartoes.
        updateView(); // posiciona a tela corretamente como parametros válidos.
        containerManager.syncService();

        Log.e("START","COMECA AQUI GET");

        // Survey replies are handled in onEvent(ResponsePesquisa), which offers the survey when
        // the reply reports success.
        containerManager.verificaPesquisa(CPF);
        return view;

    }

    /**
     * Builds a new request for the user's CPF with service ID 3, the same value the first-load
     * request uses, and leaves the result to the event handlers.
     */
    public void atualizaCarteiras() {
        UserSent user = new UserSent();
        user.cpf = CPF;
        user.serviceID = 3;
        containerManager.listCardsAtualiza(user);
    }


    // verifica se tem algum cartao novo liberado para atualizar a list view.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ListCardsAtualizaEvent listCardsAtualizaEvent) {
        // Passes the service's card list, the shared local list, the manager and the CPF to
        // VerificaCartaoRepetido, which does the comparison.
        VerificaCartaoRepetido.verificaAtualiza(listCardsAtualizaEvent.getResponseListCards().cartoes, cartoes, containerManager, CPF);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ResponsePesquisa responsePesquisa) {

        Log.e("END","TERMINA AQUI GET");
        // Only a successful reply offers the survey; other replies are just logged.
        if(responsePesquisa.getSucesso()){
            Log.e("ABRE A URL : ", responsePesquisa.getPesquisa());
            dialogSurvey(responsePesquisa.getPesquisa());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps a waiting dialog from staying on screen once the fragment is paused.
        dialogHold.hideDialog();
    }

    private void pushFragment(Fragment fragment) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Replaces whatever fragment is in the container; adding to the back stack lets Back
        // return here.
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void configurarListView() {
// opções das list views, referenciado pelo id do layout ou pelo numero da posição.
        listCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action depends on the id of the clicked row view, so the row layout's id
                // decides what happens; an id that matches no case does nothing.
                switch (view.getId()) {

                    case R.id.btnExpired:
                        deletarCartao(cartoes.get(position), position);
                        break;
                    case R.id.btnBioPendente:
                        dialogVerificaAcaoPendente(cartoes.get(position), position);
                        break;
                    case R.id.btnToken:
                        gerarCodigo(cartoes.get(position));
                        break;
                    case R.id.btnShowCard:
                        mostrarCartao(cartoes.get(position));
                        break;
                }
            }
        });

    }

    /**
     * Offers two choices for a card with pending biometrics: delete the card or start biometric
     * registration. Either button closes the dialog.
     */
    void dialogVerificaAcaoPendente(CartaoDB card, int pos) {

        Dialog verificaAcaoPendente = new Dialog(getActivity());
        verificaAcaoPendente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verificaAcaoPendente.setContentView(R.layout.dialog_verifica_acao_pendente);
        TextView tituloCarteira = verificaAcaoPendente.findViewById(R.id.tituloCarteira);
        TextView nomeBeneficiario = verificaAcaoPendente.findViewById(R.id.nomeBeneficiario);

        nomeBeneficiario.setText(card.nome);
        try {
            // jsonCard must hold a "contratante" key. On a parse error the title keeps its layout
            // text and the dialog still opens.
            JSONObject myCard = new JSONObject(card.jsonCard);
            tituloCarteira.setText(myCard.getString("contratante"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Button btnDelete = verificaAcaoPendente.findViewById(R.id.btnDelete);
        Button btnCadastrar = verificaAcaoPendente.findViewById(R.id.btnCadastrar);

        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletarCartao(card, pos);
                verificaAcaoPendente.dismiss();
            }
        });

        btnCadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cadastrarBiometria(card);
                verificaAcaoPendente.dismiss();
            }
        });
        verificaAcaoPendente.show();
    }

    /**
     * Lays the survey panel over the list and hides the import button. The close button reverses
     * both but leaves the page loaded in the WebView.
     */
    void showPesquisa(String url) {

        relativeSurvey.setVisibility(View.VISIBLE);
        relativeSurvey.bringToFront();
        btnImportCards.setVisibility(View.GONE);
        webView.loadUrl(url);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeSurvey.setVisibility(View.GONE);
                btnImportCards.setVisibility(View.VISIBLE);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GetAllCarteirasEvent getAllCarteirasEvent) {
        Log.i("MYCARDS", "ENTROU AQUI");
        // Only hides the empty-state view; an empty result leaves it unchanged.
        if (getAllCarteirasEvent.getCartoes().size() > 0) {
            withoutCards.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FailedEvent mFailedEvent) {
        // Hides the waiting dialog so a failed request does not leave the user stuck behind it.
        dialogHold.hideDialog();
        Log.i("MYCARDS ", String.valueOf(mFailedEvent.getmError().getMessage()));
        Log.e("URL ", mFailedEvent.getmError().getUrl());
    }

    // apaga um determinado CARTAO BASEADO NA POSIÇÃO DO CLICK OU DO CARTAO SELECIONADO COM DETERMINADO POSITION
    public void deletarCartao(final CartaoDB card, final int position) {

        Log.i("APAGANDO", "apagando com o position");
        final Dialog dialogDeleteCartao = new Dialog(getActivity());
        dialogDeleteCartao.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDeleteCartao.setContentView(R.layout.dialog_delete_cartao);
        Button btnYes = dialogDeleteCartao.findViewById(R.id.btnYes);
        Button btnNo = dialogDeleteCartao.findViewById(R.id.btnNo);
        TextView textDelete = dialogDeleteCartao.findViewById(R.id.textDelete);
        textDelete.setText(textDelete.getText() + " " + card.nome);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cartoes = containerManager.deleteCartao(cartoes.get(position), CPF);
                cardsAdapter = new MyCardsAdapter(getActivity(), cartoes, containerManager);
                listCards.setAdapter(cardsAdapter);
                cardsAdapter.notifyDataSetChanged();
                dialogDeleteCartao.dismiss();
                updateView();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDeleteCartao.dismiss();
            }
        });

        dialogDeleteCartao.show();
    }


    //deletar cartão do adapter

    public static void deletarCartao(Context context, final ContainerManager containerMng, final CartaoDB card) {

        Log.i("APAGANDO", "apagando sem o position");

        final Context mContext = context;

        final Dialog dialogDeleteCartao = new Dialog(mContext);
        dialogDeleteCartao.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDeleteCartao.setContentView(R.layout.dialog_delete_cartao);
        TextView textDelete = dialogDeleteCartao.findViewById(R.id.textDelete);
        Button btnYes = dialogDeleteCartao.findViewById(R.id.btnYes);
        Button btnNo = dialogDeleteCartao.findViewById(R.id.btnNo);

        textDelete.setText(textDelete.getText() + " " + card.nome);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The manager's returned list replaces the shared one, so the adapter is rebuilt
                // on the given Context and bound again.
                cartoes = containerMng.deleteCartao(card, CPF);
                cardsAdapter.notifyDataSetChanged();
                cardsAdapter = new MyCardsAdapter(mContext, cartoes, containerMng);
                listCards.setAdapter(cardsAdapter);
                cardsAdapter.notifyDataSetChanged();
                dialogDeleteCartao.dismiss();
                updateView();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDeleteCartao.dismiss();
            }
        });

        dialogDeleteCartao.show();
    }

    // pega a lista de cartoes do web Service e cria.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ListCardsEvent listCardsEvent) { // pega os cartoes e coloca no array

        // An empty reply, or one without cartoes, only hides the dialog and leaves the local list
        // as it was.
        if (listCardsEvent.getResponseListCards().cartoes != null && listCardsEvent.getResponseListCards().cartoes.size() > 0) {

            // Each Cards entry becomes a CartaoDB tagged with user.cpf, which relies on the user
            // set in onCreateView.
            List<Cards> auxlistCards = listCardsEvent.getResponseListCards().cartoes;
            cartoes.clear(); // limpa os cartoes caso tenha algum repetido
            for (int i = 0; i < auxlistCards.size(); i++) {
                CartaoDB CD = new CartaoDB(auxlistCards.get(i), user.cpf);
                cartoes.add(CD);
            }
            dialogHold.hideDialog();
            // The refilled list is first saved through the manager and then registered to the
            // user.
            containerManager.insertCarteira(cartoes);
            containerManager.registraCarteirasUsuario(cartoes);
        } else {
            dialogHold.hideDialog();
        }
    }

    // atualiza a visualização quando alguma carteira de usuário for alterada
    public static void updateView() {
        // Example: with two cards the empty-state view hides and helloText reads "Olá " plus the
        // shortened name; with no cards it is the reverse. The static views must already be bound.
        if (cartoes.size() > 0) {

            withoutCards.setVisibility(View.INVISIBLE);
            helloText.setVisibility(View.VISIBLE);
            helloText.setText("Olá " + nome);
        } else {
            withoutCards.setVisibility(View.VISIBLE);
            helloText.setVisibility(View.INVISIBLE);
        }
    }

    // função que se chama cada vez que uma foto é carregada no get foto beneficiario.
    // serve para verificar se alguma foto vai necessitar de uma atualização futura em sua foto
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VerificaFotoBeneficiarioEvent criticaFotoEvent) {
        // position indexes cartoes, matching the index verificaFoto passes with each request, so
        // the list must keep its order until all replies are in. The result is stored as a string,
        // which the sort then compares.
        cartoes.get(criticaFotoEvent.getResponseCriticaFoto().position).critica = String.valueOf(criticaFotoEvent.getResponseCriticaFoto().responseAcaoDoCartao.sucesso);

        // Saves the changed card through the manager before the adapter refreshes.
        containerManager.updateCarteira(cartoes.get(criticaFotoEvent.getResponseCriticaFoto().position));

        cardsAdapter.notifyDataSetChanged();

        // Example: with three cards the third reply makes countCards 3, equal to the size, so the
        // list is sorted. The next round starts again from zero.
        if (++countCards == cartoes.size()) {
            ordenaListaCarteiras();
        }
    }

    // Dependendo da ação solicitada pelo usuário, tera um response aqui nessa função, que é exibido numa Toast.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExecutaAcaoEvent executaAcaoEvent) {
        // Shows the message the service returned for the requested action, whatever its outcome.
        Toast.makeText(getActivity(), executaAcaoEvent.getResponseAcaoDoCartao().mensagem, Toast.LENGTH_LONG).show();
    }

    // solicita ao WS a verificação da foto do beneficiário de cada carteira
    public void verificaFoto() {

        // Replaces the field with a new dialog, which ordenaListaCarteiras or onPause later hides.
        // Each round counts its own replies.
        countCards = 0;
        dialogHold = new DialogHold(getActivity());
        dialogHold.setMessage(getString(R.string.verificandoPendencias));
        dialogHold.showDialog();

        if (cartoes.size() > 0) {
            // Sends one request per card, each tagged with its index j so the reply can find the
            // card.
            for (int j = 0; j < cartoes.size(); j++) {
                ObjAcao objAcao = new ObjAcao();
                // serviceID is stored as a string; a non-numeric value makes parseInt throw
                // NumberFormatException.
                objAcao.serviceID = Integer.parseInt(cartoes.get(j).serviceID);
                objAcao.acao = "verificaFotoBeneficiario";
                CarteiraObjAcao carteira = new CarteiraObjAcao();
                carteira.numeracao = cartoes.get(j).numeracao;
                objAcao.carteira = carteira;

                Gson gson = new Gson();
                gson.toJson(objAcao);
                containerManager.verificaFotoBeneficiario(objAcao, j);
            }
        }
    }


    void cadastrarBiometria(CartaoDB card) {
        // Passes the user's CPF and email, together with the card's service ID, number and holder
        // name, to the registration screen.
        Intent cadastrar = new Intent(getActivity(), CadastroBiometriaNewActivity.class);

        cadastrar.putExtra("cpf", CPF); // pessoa que tem de entrar agora
        cadastrar.putExtra("serviceID", card.serviceID); // serviceID
        cadastrar.putExtra("numeracao", card.numeracao); // numeracao da carteira
        cadastrar.putExtra("email", email);
        cadastrar.putExtra("nome", card.nome);
        startActivity(cadastrar);

    }

    public void gerarCodigo(CartaoDB card) {
        Intent toActivityTokenMyCards = new Intent(getActivity(), ShowTokenActivity.class);
        toActivityTokenMyCards.putExtra("jsonCard", card.jsonCard);
        toActivityTokenMyCards.putExtra("permitido", true);
        startActivity(toActivityTokenMyCards);
        // Finishes the host activity after starting the token screen, so Back does not return
        // here.
        getActivity().finish();
    }

    void mostrarCartao(CartaoDB card) {
        Intent mostrarCartao = new Intent(getActivity(), ShowCardActivity.class);
        mostrarCartao.putExtra("serviceID", card.serviceID);
        mostrarCartao.putExtra("jsonCard", card.jsonCard);
        startActivity(mostrarCartao);
        // As with the token screen, the host activity is finished once the card screen starts.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AddCartaoDB mAddCartaoDB) {
        updateView();
        // Hides any earlier waiting dialog, then starts a new round of photo checks after cards
        // are added; its dialog stays until the round ends.
        dialogHold.hideDialog();
        verificaFoto();

    }


    void ordenaListaCarteiras() {
        // Three stable sorts run in a row, so the last sort decides first and earlier keys break
        // ties. The result is critica descending, then validade descending, then nome ascending.
        // For example, two cards with equal critica and validade keep "A" before "B".
        Collections.sort(cartoes, new Comparator<CartaoDB>() {
            @Override
            public int compare(CartaoDB card1, CartaoDB card2) {
                return (card1.nome.compareTo(card2.nome));
            }
        });

        Collections.sort(cartoes, new Comparator<CartaoDB>() {
            @Override
            public int compare(CartaoDB card1, CartaoDB card2) { // ordena por validades

                // Compares the strings in reverse order, so the greater validade string comes
                // first.
                return (card2.validade.compareTo(card1.validade));
            }
        });

        Collections.sort(cartoes, new Comparator<CartaoDB>() { //ordena por critica de foto
            @Override
            public int compare(CartaoDB card1, CartaoDB card2) {
                // critica holds the stored string form of each photo check result and is also
                // compared in reverse order.
                return (card2.critica.compareTo(card1.critica));
            }
        });

        // Hidden even when the connection dropped before the last reply was handled.
        dialogHold.hideDialog();
    }

    public boolean isOnline() {

        // padrão para verificar a conexão de internet
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no network, which counts as offline; a
        // connection still being set up counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void atualizaCartao(int i, CartaoDB cartao) {
        // i must be between 0 and the list size, or add throws IndexOutOfBoundsException. The
        // adapter sees the insert because it holds the same list.
        cartoes.add(i, cartao);
        cardsAdapter.notifyDataSetChanged();
        updateView();
    }

    public static void atualizaLista(CartaoDB cartaoDB) {
        // Removes the first equal card if there is one; the adapter and empty-state views refresh
        // either way.
        cartoes.remove(cartaoDB);
        cardsAdapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Asks before opening the survey: "Sim" shows it in the embedded WebView, and "Não" only
     * closes the dialog.
     */
    void dialogSurvey(final String pesquisa){

        AlertDialog.Builder dialogPesquisa = new AlertDialog.Builder(getActivity());
        dialogPesquisa.setTitle(R.string.title_pesquisa);
        dialogPesquisa.setMessage(R.string.message_pesquisa);
        dialogPesquisa.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                showPesquisa(pesquisa);
                dialog.dismiss();
            }
        });
        dialogPesquisa.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogPesquisa.show();

    }
}
