/*
 * Connects screens to the app's remote services and local card database, and returns results by
 * posting events on the default EventBus rather than by return values. Each network method builds
 * or takes a request object, fires an asynchronous Retrofit call on one of eight static service
 * clients, and posts a result event from the callback, usually wrapped in ShowDialogEvent and
 * HideDialogEvent, with FailedEvent on most failures. The card methods call the Controller
 * singleton directly and report exceptions mostly as DBFailEvent. State shared across calls is the
 * static client set, built on first construction, the static context that each new instance
 * replaces, and Preferencias, which supplies the cpf and tokens and stores the time offset and
 * profile photo. Subscribers must be registered before a call, since results arrive only as
 * events.
 */
package br.com.rennevel.vmcard.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.controller.Controller;
import br.com.rennevel.vmcard.model.AgendamentoModel;
import br.com.rennevel.vmcard.model.BioFaceSent;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.model.ChatBot.ChatBotBody;
import br.com.rennevel.vmcard.model.Especialidades;
import br.com.rennevel.vmcard.model.FaceImageRec;
import br.com.rennevel.vmcard.model.Login;
import br.com.rennevel.vmcard.model.ObjAcao;
import br.com.rennevel.vmcard.model.ObjListMsg;
import br.com.rennevel.vmcard.model.PINSS.InformacoesBeneficiarioConsulta;
import br.com.rennevel.vmcard.model.PINSS.InformacoesBeneficiarioConsultaItens;
import br.com.rennevel.vmcard.model.PINSS.ObjectRequestPeriodo;
import br.com.rennevel.vmcard.model.RegistraCarteirasUsuario;
import br.com.rennevel.vmcard.model.RegistraDispositivo;
import br.com.rennevel.vmcard.model.RegistraFotoPerfil;
import br.com.rennevel.vmcard.model.UserCadastro;
import br.com.rennevel.vmcard.model.UserNovaSenha;
import br.com.rennevel.vmcard.model.UserRecuperaAcesso;
import br.com.rennevel.vmcard.model.UserSent;
import br.com.rennevel.vmcard.model.Usuario;
import br.com.rennevel.vmcard.utils.Preferencias;
import br.com.rennevel.vmcard.utils.VerificaCartaoRepetido;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSCientBio;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClient;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientAgendamento;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientRENNEVEL;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientChatBot;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientFace;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientPinss;
import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClientVcardModule;
import br.com.rennevel.vmcard.wsconsumer.events.AddCartaoDB;
import br.com.rennevel.vmcard.wsconsumer.events.AgendamentoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.CadastroUserEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ConversationResponseEvent;
import br.com.rennevel.vmcard.wsconsumer.events.DBFailEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ExecutaAcaoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ExistsInDBEvent;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.FailedGetFoto;
import br.com.rennevel.vmcard.wsconsumer.events.GeraBoletoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetAllCarteirasEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetFotoPerfilEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetHabilitaBoletoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetUserEvent;
import br.com.rennevel.vmcard.wsconsumer.events.HabilitaBoletoEmailEvent;
import br.com.rennevel.vmcard.wsconsumer.events.HideDialogEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ImageUserOkEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListCardsAtualizaEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListCardsEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListMessagesEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListPrestadoresEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListaEspecialidadesEvent;
import br.com.rennevel.vmcard.wsconsumer.events.LoginEvent;
import br.com.rennevel.vmcard.wsconsumer.events.LogoutEvent;
import br.com.rennevel.vmcard.wsconsumer.events.MonitoraChatEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RecuperaSenhaEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RecuperarAcessoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RegistraCarteirasUsuarioEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RegistraDispositivoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RegistraFotoPerfilEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RequestPeriodoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RequestPinssEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RequestXMLEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ResponseCheckPositionEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ResponseDefaultEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ShowDialogEvent;
import br.com.rennevel.vmcard.wsconsumer.events.VerificaFaceEvent;
import br.com.rennevel.vmcard.wsconsumer.events.VerificaFotoBeneficiarioEvent;
import br.com.rennevel.vmcard.wsconsumer.events.VerificaVersaoEvent;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseAcaoDoCartao;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseAgendamento;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseBuscaBoleto;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseCadastroUser;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseCheckPosition;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseConversationChatBot;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseDefault;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseGetFoto;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseHabilitaBoletoEmail;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseListCards;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseListMessages;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseListaPrestador;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseMonitoraChat;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponsePesquisa;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponsePinss;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseRecuperaSenha;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseRecuperarAcesso;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseRegistraCarteirasUsuario;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseRegistraDispositivo;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseRequestPeriodo;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseSyncService;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseTesteVersao;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseVerificaFace;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps no request queue or cache: each network method starts a fresh request and forgets it, so
 * calling one twice yields two independent replies and two sets of events.
 */
public class ContainerManager {

    /**
     * Static, so every ContainerManager shares one set of clients. Each method below picks the
     * client for its backend and calls getApiService() on it.
     */
    private static WSClient mService;
    private static WSClientRENNEVEL mServiceRENNEVEL;
    private static WSCientBio mServiceBio;
    private static WSClientPinss mServicePinss;
    private static WSClientChatBot mServiceChatBot;
    private static WSClientAgendamento mServiceAgendamento;
    private static WSClientVcardModule mServiceVcardModule;
    private static WSClientFace mServiceFace;
    /**
     * Built per instance. It supplies the stored cpf and Firebase token to requests and receives
     * the server time offset and the profile image from replies.
     */
    private Preferencias pref;
    /**
     * Static but assigned by every constructor. All instances and all callbacks still pending
     * therefore use the context of the most recently built ContainerManager for toasts, resource
     * strings and Controller lookups.
     */
    private static Context mContext;
    /**
     * Set at construction, then reassigned from Controller.getInstance inside most database
     * methods and in the listCards reply, so it holds whatever instance the latest such call
     * returned.
     */
    private Controller controller;

    public ContainerManager(Context context) {

        // Only mService is tested, but all eight clients are assigned together here, so a non-null
        // mService means the whole set exists. The clients keep the context of the first instance
        // that reached this block.
        if (mService == null) {
            mService = new WSClient(context);
            mServiceRENNEVEL = new WSClientRENNEVEL(context);
            mServiceBio = new WSCientBio(context);
            mServicePinss = new WSClientPinss(context);
            mServiceChatBot = new WSClientChatBot(context);
            mServiceAgendamento = new WSClientAgendamento(context);
            mServiceVcardModule = new WSClientVcardModule(context);
            mServiceFace = new WSClientFace(context);

        }

        // Must run before the Controller lookup below, which reads the static field rather than
        // the constructor parameter.
        this.mContext = context;
        pref = new Preferencias(context);
        this.controller = Controller.getInstance(mContext);
    }

    //Verifica versao do App
    public void verificaVersao() {
        // A success reaches listeners as VerificaVersaoEvent. A failure is only logged: no
        // FailedEvent is posted, so subscribers hear nothing about it.
        mService.getApiService().testeVersao(new Callback<ResponseTesteVersao>() {
            @Override
            public void success(ResponseTesteVersao responseTesteVersao, Response response) {
                EventBus.getDefault().post(new VerificaVersaoEvent(responseTesteVersao));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("MANAGER", error.getMessage());
            }
        });
    }

    //Login
    public void loginRennevel(Login user, final String tela) {
        // A screen tag containing "splash" skips the progress dialog. Both callbacks still post
        // HideDialogEvent, so listeners must accept a hide with no earlier show.
        if (!tela.contains("splash")) {
            EventBus.getDefault().post(new ShowDialogEvent());
        }
        Log.i("ContainerManager", "JSON QUE VAI >>> ");
        // Retrofit runs the call asynchronously and invokes exactly one of success or failure.
        // HideDialogEvent is posted before the result event, so listeners get the hide first.
        mService.getApiService().loginRENNEVEL(user, new Callback<Usuario>() {
            @Override
            public void success(Usuario usuario, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new LoginEvent(usuario));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));

                // The toast text depends on the error message. A message containing "Unable to" is
                // treated as lost connectivity and shows the mensagemOffline string resource; any
                // other message is shown as it came.
                if (error.getMessage().contains("Unable to")) {
                    Toast.makeText(mContext, mContext.getText(R.string.mensagemOffline), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
                }
                Log.i("containerManager", error.getMessage());
                Log.i("containerManager", error.getUrl());
            }
        });
    }

    //Cadastro DE USUARIO
    public void cadastraUsuario(UserCadastro userCadastro) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Rewrites the birth date in place from day/month/year to yearmonthday digits:
        // "25/12/1990" splits into "25", "12" and "1990" and becomes "19901225". With fewer than
        // two slashes, partesData[2] throws ArrayIndexOutOfBoundsException after ShowDialogEvent
        // was posted, and no request is sent. The caller's object is changed, so reusing it splits
        // the already converted value.
        String[] partesData = userCadastro.dataNasc.split("/");
        userCadastro.dataNasc = partesData[2] + partesData[1] + partesData[0];
        // Sets the same fixed origem value that registraDispositivo sends.
        userCadastro.origem = "VCARD";

        Log.e("TESTE", new Gson().toJson(userCadastro));
        // Sign-up goes through mServiceRENNEVEL, not mService, which loginRennevel uses. The reply
        // arrives as CadastroUserEvent.
        mServiceRENNEVEL.getApiService().cadastroCliente(userCadastro, new Callback<ResponseCadastroUser>() {
            @Override
            public void success(ResponseCadastroUser responseCadastroUser, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new CadastroUserEvent(responseCadastroUser));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //RECUPERAÇÃO DE ACESSO
    public void recuperarSenha(UserRecuperaAcesso userRecuperaSenha) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Access recovery starts on mServiceRENNEVEL. salvarSenha sends the new password through
        // the same client and reports with RecuperaSenhaEvent instead.
        mServiceRENNEVEL.getApiService().recuperarAcesso(userRecuperaSenha, new Callback<ResponseRecuperarAcesso>() {
            @Override
            public void success(ResponseRecuperarAcesso responseRecuperarAcesso, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RecuperarAcessoEvent(responseRecuperarAcesso));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });

    }

    //RECUPERA SENHA
    public void salvarSenha(UserNovaSenha novaSenha) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Follows the same dialog-then-result order as the other account calls. Failures share the
        // generic FailedEvent, so a listener identifies the source only by the screen that is
        // listening.
        mServiceRENNEVEL.getApiService().recuperaSenha(novaSenha, new Callback<ResponseRecuperaSenha>() {
            @Override
            public void success(ResponseRecuperaSenha responseRecuperaSenha, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RecuperaSenhaEvent(responseRecuperaSenha));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //REGISTRA DISPOSITIVO
    public void registraDispositivo() {
        // Reads the device facts at call time: the model name, the OS release string and the
        // ANDROID_ID from Settings.Secure.
        String modelo = android.os.Build.MODEL;
        String versao = android.os.Build.VERSION.RELEASE;
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Firebase token and the cpf are read from Preferencias, so they must be stored before
        // this call. Whatever those getters return is sent unchanged.
        String tokenfirebase = pref.getTokenfirebase();

        RegistraDispositivo registraDispositivo = new RegistraDispositivo();
        registraDispositivo.cpf = pref.getCpf();
        registraDispositivo.modelo = modelo;
        registraDispositivo.os = "ANDROID";
        registraDispositivo.versao = versao;
        registraDispositivo.uuid = androidId;
        registraDispositivo.tokenMensageria = tokenfirebase;
        registraDispositivo.origem = "VCARD";
        Log.i("CONTAINER RECEIVE! ", new Gson().toJson(registraDispositivo));

        // Posts no dialog events on either path, so it can run with no progress dialog on screen.
        // A failure still posts FailedEvent, which reaches any screen that subscribes to it.
        mService.getApiService().registraDispositivo(registraDispositivo, new Callback<ResponseRegistraDispositivo>() {
            @Override
            public void success(ResponseRegistraDispositivo responseRegistraDispositivo, Response response) {
                EventBus.getDefault().post(new RegistraDispositivoEvent(responseRegistraDispositivo));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //REGISTRA CARTEIRAS USUARIO
    public void registraCarteirasUsuario(List<CartaoDB> cartoes) {

        // Sends the given list unchanged, with no duplicate check, together with the stored cpf.
        // No dialog is shown.
        RegistraCarteirasUsuario registraCarteirasUsuario = new RegistraCarteirasUsuario();
        registraCarteirasUsuario.cpf = pref.getCpf();
        registraCarteirasUsuario.carteiras = cartoes;
        Log.i("Container", "REGISTRANDO CARTEIRAS");
        mService.getApiService().registraCarteirasUsuario(registraCarteirasUsuario, new Callback<ResponseRegistraCarteirasUsuario>() {
            @Override
            public void success(ResponseRegistraCarteirasUsuario responseRegistraCarteirasUsuario, Response response) {
                Log.i("Container", "REGISTRANDO CARTEIRAS FUNCIONA");
                Log.i("Container", new Gson().toJson(responseRegistraCarteirasUsuario));
                EventBus.getDefault().post(new RegistraCarteirasUsuarioEvent(responseRegistraCarteirasUsuario));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("Container", "REGISTRANDO CARTEIRAS NÃO FUNCIONA");
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //REGISTRA FOTO PERFIL USUARIO
    public void registraFotoPerfil(String foto) {
        EventBus.getDefault().post(new ShowDialogEvent());
        RegistraFotoPerfil registraFotoPerfil = new RegistraFotoPerfil();
        registraFotoPerfil.cpf = pref.getCpf();
        registraFotoPerfil.imagem = foto;
        // The image string is sent exactly as the caller produced it. The reply type matches
        // getPhotoProfile's, but this method does not update the photo stored in Preferencias;
        // only getPhotoProfile does.
        mService.getApiService().registraFotoPerfil(registraFotoPerfil, new Callback<ResponseGetFoto>() {
            @Override
            public void success(ResponseGetFoto foto, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RegistraFotoPerfilEvent(foto));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void setLogout() {
        // Clears the stored session first, then removes every local card, and makes no server
        // call. An exception during removal is printed and swallowed, so HideDialogEvent and
        // LogoutEvent are still posted.
        EventBus.getDefault().post(new ShowDialogEvent());
        pref.setLogut();
        try {
            Controller.getInstance(mContext).removeAllCarteira();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new HideDialogEvent());
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void limpaCarteiras() {
        try {
            // Does the same removal as setLogout but keeps preferences and posts no event. A
            // failure shows up only as a printed stack trace.
            Controller.getInstance(mContext).removeAllCarteira();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Sincronzação de data e hora
    public void syncService() {
        // Sends the device clock as epoch milliseconds in plain decimal text. The server's
        // timeDiff is stored as a string in Preferencias, and success posts no event.
        Long timestamp = new Date().getTime();
        Log.i("container", "SYNCSERVICE " + timestamp);
        mService.getApiService().syncService(timestamp.toString(), new Callback<ResponseSyncService>() {
            @Override
            public void success(ResponseSyncService responseSyncService, Response response) {
                pref.setTimediff(String.valueOf(responseSyncService.timeDiff));
            }

            @Override
            public void failure(RetrofitError error) {
                // Posts HideDialogEvent even though this method shows no dialog.
                Log.i("CONTAINER", "não FUNCIONA");
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Lista todas as carteiras do usuario
    //tela contendo "import" exibe o dialogo de carregamento
    public void listCards(UserSent user, final String tela) {
        // Only screen tags containing "import" show the dialog, but both outcomes post
        // HideDialogEvent.
        if (tela.contains("import")) {
            EventBus.getDefault().post(new ShowDialogEvent());
        }
        mService.getApiService().listCards(user, new Callback<ResponseListCards>() {
            @Override
            public void success(ResponseListCards responseListCards, Response response) {
                Log.e("OBJETO >>> ", new Gson().toJson(responseListCards));
                // Looks up the Controller again when the reply arrives instead of reusing the
                // field.
                controller = Controller.getInstance(mContext);
                List<CartaoDB> listCartoes = new ArrayList<>();

                // A database error is printed and leaves listCartoes empty. The reply then takes
                // the unfiltered branch below.
                try {
                    listCartoes = controller.findAllCarteiras();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When cards are already stored locally, the server list is passed through
                // VerificaCartaoRepetido.verificaImport before posting. A response without cartoes
                // is passed on as it came.
                if (listCartoes.size() > 0 && responseListCards.cartoes != null) {

                    // verificaImport takes the server reply and the local cards, and its result is
                    // what ListCardsEvent carries.
                    ResponseListCards cartoes = VerificaCartaoRepetido.verificaImport(responseListCards, listCartoes);
                    EventBus.getDefault().post(new HideDialogEvent());
                    EventBus.getDefault().post(new ListCardsEvent(cartoes));
                } else {
                    EventBus.getDefault().post(new HideDialogEvent());
                    EventBus.getDefault().post(new ListCardsEvent(responseListCards));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Atualiza Lista de todas as carteiras do usuario
    public void listCardsAtualiza(UserSent user) {
        // Uses the same endpoint as listCards, but shows no dialog, skips the local comparison and
        // posts its own ListCardsAtualizaEvent, so refresh listeners stay apart from import
        // listeners. Success still posts HideDialogEvent.
        mService.getApiService().listCards(user, new Callback<ResponseListCards>() {
            @Override
            public void success(ResponseListCards responseListCards, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ListCardsAtualizaEvent(responseListCards));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Insert dados carteira no banco local
    public void insertCarteira(List<CartaoDB> cart) {

        this.controller = Controller.getInstance(mContext);
        // An empty list skips the loop entirely, so AddCartaoDB is never posted for it.
        for (int i = 0; i < cart.size(); i++) {
            try {
                // When findCarteiraById returns true the id is already stored; the card is skipped
                // and ExistsInDBEvent is posted. A lookup error falls to the outer catch and an
                // insert error to the inner one. Both post DBFailEvent, and the loop goes on to
                // the next card.
                if (!controller.findCarteiraById(cart.get(i).id)) {
                    try {
                        controller.insert(cart.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new DBFailEvent());
                    }
                } else {
                    EventBus.getDefault().post(new ExistsInDBEvent());

                }
            } catch (Exception e) {
                EventBus.getDefault().post(new DBFailEvent());
            }

            // AddCartaoDB is posted once, at the last index, whatever happened to each card.
            // Example: with three cards where the second exists, indexes 0 and 2 are inserted,
            // index 1 posts ExistsInDBEvent, and AddCartaoDB follows index 2.
            if (i == cart.size() - 1) {
                EventBus.getDefault().post(new AddCartaoDB());
            }
        }
    }

    //Insert carteira no banco de dados - Uma carteira apenas
    public void insertCarteira(CartaoDB card) {
        // Unlike the list overload, this one does no existence check and posts no AddCartaoDB.
        // Only a failure is reported, as DBFailEvent.
        controller = Controller.getInstance(mContext);
        try {
            controller.insert(card);
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new DBFailEvent());
        }
    }

    //Atualiza card de banco de dados
    public void updateCarteira(CartaoDB cartao) {
        Log.i("MANAGER CARD ATUAL", ">>>>>>> " + new Gson().toJson(cartao));
        controller = Controller.getInstance(mContext);
        try {
            // No stack trace is printed here; DBFailEvent is the only sign of a failure.
            controller.updateCarteira(cartao);
        } catch (Exception e) {
            EventBus.getDefault().post(new DBFailEvent());
        }
    }

    //Retorna todas as carteiras sem busca por CPF
    public List<CartaoDB> getAllCarteiras() {
        // On success the cards go out both as GetAllCarteirasEvent and as the return value. On an
        // exception the method returns an empty list and posts DBFailEvent; HideDialogEvent is
        // posted only on the success path.
        EventBus.getDefault().post(new ShowDialogEvent());
        controller = Controller.getInstance(mContext);
        List<CartaoDB> listCartoes = new ArrayList<>();
        try {
            listCartoes = controller.findAllCarteiras();
            EventBus.getDefault().post(new HideDialogEvent());
            EventBus.getDefault().post(new GetAllCarteirasEvent(listCartoes));
            Log.i("container", listCartoes.size() + " TAMANHO DA LIST");
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new DBFailEvent());
        }
        return listCartoes;
    }

    // Busca todas a carteira com CPF informado.
    public List<CartaoDB> getAllCarteirasByCpf(String cpf) {
        // Shows no dialog, yet both paths post HideDialogEvent, which closes any dialog a caller
        // left open.
        controller = Controller.getInstance(mContext);
        List<CartaoDB> listCartoes = new ArrayList<>();
        try {
            listCartoes = controller.findAllCarteirasByCpf(cpf);
            EventBus.getDefault().post(new HideDialogEvent());
            EventBus.getDefault().post(new GetAllCarteirasEvent(listCartoes));
            Log.i("container", listCartoes.size() + " TAMANHO DA LIST");
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new HideDialogEvent());
            EventBus.getDefault().post(new DBFailEvent());
        }
        return listCartoes;
    }

    //Apaga o cartao selecionado do banco de dados local
    public List<CartaoDB> deleteCartao(CartaoDB card, String cpf) {
        // Removes the card first, then reloads that cpf's remaining cards, so GetAllCarteirasEvent
        // carries the list after deletion. If either step throws, an empty list is returned and
        // only HideDialogEvent is posted. The return value alone then cannot tell a failed delete
        // from a cpf with no cards.
        EventBus.getDefault().post(new ShowDialogEvent());
        controller = Controller.getInstance(mContext);
        List<CartaoDB> lisCartoes = new ArrayList<>();

        try {
            controller.remove(card);
            lisCartoes = controller.findAllCarteirasByCpf(cpf);
            EventBus.getDefault().post(new HideDialogEvent());
            EventBus.getDefault().post(new GetAllCarteirasEvent(lisCartoes));
        } catch (Exception e) {
            EventBus.getDefault().post(new HideDialogEvent());
        }
        return lisCartoes;
    }

    //Deleta cartão de banco de dados local SOMENTE
    public void deleteCartao(CartaoDB card) {
        // This overload reloads nothing. Success and failure both end with HideDialogEvent alone,
        // so neither outcome is reported to listeners.
        EventBus.getDefault().post(new ShowDialogEvent());
        controller = Controller.getInstance(mContext);
        try {
            controller.remove(card);
            EventBus.getDefault().post(new HideDialogEvent());
        } catch (Exception e) {
            EventBus.getDefault().post(new HideDialogEvent());
        }
    }

    //Lista Foto de Perfil do Usuario
    public void getPhotoProfile() {
        Usuario usuario = new Usuario();
        // The request is a new Usuario holding only the stored cpf.
        usuario.cpf = pref.getCpf();
        mService.getApiService().getFotoPerfil(usuario, new Callback<ResponseGetFoto>() {
            @Override
            public void success(ResponseGetFoto responseGetFoto, Response response) {
                // A successful reply's image is stored in preferences before the event is posted,
                // so listeners can read it from there; a failed one keeps the saved photo.
                if (responseGetFoto.sucesso) {
                    pref.setFotouser(responseGetFoto.imagem);
                }
                EventBus.getDefault().post(new GetFotoPerfilEvent(responseGetFoto));
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure posts FailedGetFoto rather than FailedEvent, so generic error
                // listeners do not receive photo errors.
                EventBus.getDefault().post(new FailedGetFoto(error));
            }
        });
    }

    //Envia ações do cartão para api
    public void executaAcaoDoCartao(ObjAcao objAcao) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // verificaFotoBeneficiario, recadastraFotoBiometria, getAllSolicitacoes, enviarRequisicao
        // and sentReceiveChat call this same endpoint. Apart from verificaFotoBeneficiario they
        // also post ExecutaAcaoEvent, so a listener can tell the requests apart only by the reply
        // contents.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                String json = new Gson().toJson(responseAcaoDoCartao);
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void verificaFotoBeneficiario(final ObjAcao objAcao, final Integer position) {

        // Calls the same endpoint, but tags the reply with the caller's position so a list screen
        // can match each reply to its row when several are in flight and return out of order. No
        // ShowDialogEvent is posted, yet both paths post HideDialogEvent.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                String json = new Gson().toJson(responseAcaoDoCartao);
                // Reads objAcao.carteira.numeracao inside the callback, so objAcao.carteira must
                // be non-null. Otherwise success throws NullPointerException before the event is
                // posted.
                Log.i("Container", " <<< VERIFICA FOTO >>> " + objAcao.carteira.numeracao + " <<< VERIFICAFOTO");
                Log.i("Container", " <<< VERIFICA FOTO >>> " + json + " <<< VERIFICAFOTO");
                EventBus.getDefault().post(new VerificaFotoBeneficiarioEvent(responseAcaoDoCartao, position));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Atualiza/Recadastra foto de biometria
    public void recadastraFotoBiometria(ObjAcao objAcao) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Same flow and events as executaAcaoDoCartao; only the ObjAcao the caller builds differs.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Lista Mensagens PUSH
    public void listAllMessagesByCpf() {
        ObjListMsg objListMsg = new ObjListMsg();
        // The request carries only the stored cpf.
        objListMsg.cpf = pref.getCpf();
        final List mensagens = new ArrayList<>();
        EventBus.getDefault().post(new ShowDialogEvent());
        mService.getApiService().listaMensagens(objListMsg, new Callback<ResponseListMessages>() {
            @Override
            public void success(ResponseListMessages responseListMessages, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                Log.i("CONTAINERMANAGER", new Gson().toJson(responseListMessages));
                // A null or empty mensagens list posts no ListMessagesEvent and no FailedEvent,
                // only a log line, so listeners see the dialog close with no data.
                if (responseListMessages.mensagens != null && responseListMessages.mensagens.size() > 0) {
                    for (int i = 0; i < responseListMessages.mensagens.size(); i++) {
                        Log.i("CONTAINERMANAGER", i + " VEZ");
                        mensagens.add(responseListMessages.mensagens.get(i));
                        // Fires once, when i reaches the last index, and carries the whole
                        // response. With 4 messages it fires at i = 3.
                        if (i + 1 == responseListMessages.mensagens.size()) {
                            EventBus.getDefault().post(new ListMessagesEvent(responseListMessages));
                        }
                    }
                } else {
                    Log.i("CONTAINERMANAGER", "VAZIO");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
                Log.i("CONTAINERMANAGER", error.getMessage());
            }
        });
    }

    //BIOFACIAL
    public void capturaBioFacial(BioFaceSent bioFaceSent) {
        Log.i("Container", new Gson().toJson(bioFaceSent));
        // Goes through the biometric client mServiceBio but reports with ExecutaAcaoEvent, like
        // the card actions, so one subscriber handles both. HideDialogEvent is posted although
        // this method shows no dialog.
        mServiceBio.getApiService().testaFaceViva(bioFaceSent, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void getAllSolicitacoes(ObjAcao objAcao) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Same request, dialog handling and events as executaAcaoDoCartao.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void enviarRequisicao(ObjAcao objAcao) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Same request, dialog handling and events as executaAcaoDoCartao; the ObjAcao decides
        // what is sent.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void sentReceiveChat(ObjAcao objAcao) {
        // Posts no ShowDialogEvent, so repeated calls do not reopen a dialog, though both
        // callbacks post HideDialogEvent.
        mService.getApiService().executaAcaoDoCartao(objAcao, new Callback<ResponseAcaoDoCartao>() {
            @Override
            public void success(ResponseAcaoDoCartao responseAcaoDoCartao, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ExecutaAcaoEvent(responseAcaoDoCartao));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void verificaUsuario(String cpf) {
        // Posts ImageUserOkEvent at once, with no request made.
        EventBus.getDefault().post(new ImageUserOkEvent());
    }

    //PINSS
    public void requestPeriodPinss(InformacoesBeneficiarioConsultaItens itens) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // ObjectRequestPeriodo is built from the given items, and its JSON is logged before
        // sending.
        ObjectRequestPeriodo requestPeriodo = new ObjectRequestPeriodo(itens);
        Log.i("Container", new Gson().toJson(requestPeriodo));
        mServicePinss.getApiService().requestPeriodos(requestPeriodo, new Callback<ResponseRequestPeriodo>() {
            @Override
            public void success(ResponseRequestPeriodo responseRequestPeriodo, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RequestPeriodoEvent(responseRequestPeriodo));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void requestPinss(String xml) {
        // The XML string is sent as a raw text/xml body instead of a converted object. The reply
        // comes back as a plain String inside RequestXMLEvent for the listener to parse.
        RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);
        EventBus.getDefault().post(new ShowDialogEvent());
        mServicePinss.getApiService().requestPinssXML(body, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RequestXMLEvent(s));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    public void requestPinss(InformacoesBeneficiarioConsulta consulta) {
        // The argument type picks this JSON endpoint over the XML overload. Unlike that overload
        // it posts no ShowDialogEvent, though both paths post HideDialogEvent.
        mServicePinss.getApiService().requestPinssJson(consulta, new Callback<ResponsePinss>() {
            @Override
            public void success(ResponsePinss responsePinss, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new RequestPinssEvent(responsePinss));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //CHATBOT
    public void conversation(ChatBotBody chatBotBody) {
        // Chat replies arrive as ConversationResponseEvent. No dialog is shown here, but both
        // paths post HideDialogEvent.
        mServiceChatBot.getApiService().conversation(chatBotBody, new Callback<ResponseConversationChatBot>() {
            @Override
            public void success(ResponseConversationChatBot responseConversationChatBot, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                Log.i("AVALIA", "tá aqui dentro");
                EventBus.getDefault().post(new ConversationResponseEvent(responseConversationChatBot));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("AVALIA", "tá aqui dentro falha");
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //BUSCA BOLETO CHATBOT
    public void geraBoleto(String cpf, final String competencia) {
        // Passes cpf and competencia unchanged to the chatbot client's buscaBoleto; competencia is
        // not validated here.
        mServiceChatBot.getApiService().buscaBoleto(cpf, competencia, new Callback<ResponseBuscaBoleto>() {
            @Override
            public void success(ResponseBuscaBoleto responseBuscaBoleto, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new GeraBoletoEvent(responseBuscaBoleto));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Pesquisa prestadores
    public void getPrestadores(String uf, String especialidade) {
        // Posts no dialog events on either path; only the result or FailedEvent.
        mServiceChatBot.getApiService().getListaPrestador(uf, especialidade, new Callback<ResponseListaPrestador>() {
            @Override
            public void success(ResponseListaPrestador responseListaPrestador, Response response) {
                EventBus.getDefault().post(new ListPrestadoresEvent(responseListaPrestador));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Consulta coordenadas / CHAT BOT
    public void checkPosition(int id, String latitude, String longitude) {
        // A failure is only logged: no FailedEvent is posted, so listeners waiting for
        // ResponseCheckPositionEvent get nothing.
        mServiceChatBot.getApiService().checkPosition(id, latitude, longitude, new Callback<ResponseCheckPosition>() {
            @Override
            public void success(ResponseCheckPosition responseCheckPosition, Response response) {
                Log.i("TESTE", "CHAT ABERTO");
                Log.i("TESTE", new Gson().toJson(responseCheckPosition));
                EventBus.getDefault().post(new ResponseCheckPositionEvent(responseCheckPosition));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("TESTE", error.getMessage());
            }
        });
    }

    //Consulta chat aberto
    public void monitoraChat(int chatid, String numeroContrato) {
        // Success posts only MonitoraChatEvent, with no dialog events, so repeated calls leave the
        // screen as it is.
        mServiceChatBot.getApiService().monitoraChat(chatid, numeroContrato, new Callback<ResponseMonitoraChat>() {
            @Override
            public void success(ResponseMonitoraChat responseMonitoraChat, Response response) {
                EventBus.getDefault().post(new MonitoraChatEvent(responseMonitoraChat));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("TESTE", error.getMessage());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //AGENDAMENTO
    public void listaEspecialidades(String uf, String cidade) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // The data event is posted before HideDialogEvent, the reverse of most methods above.
        // Listeners therefore receive the list before the hide.
        mServiceAgendamento.getApiService().listaItensEspecialidades(uf, cidade, new Callback<List<Especialidades>>() {
            @Override
            public void success(List<Especialidades> especialidades, Response response) {
                EventBus.getDefault().post(new ListaEspecialidadesEvent(especialidades));
                EventBus.getDefault().post(new HideDialogEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    public void agendamento(AgendamentoModel model) {
        EventBus.getDefault().post(new ShowDialogEvent());
        mServiceAgendamento.getApiService().agendar(model, new Callback<ResponseAgendamento>() {
            @Override
            public void success(ResponseAgendamento responseAgendamento, Response response) {
                // Logs the HTTP status of the successful reply before posting.
                Log.e("TESTE > ", response.getStatus() + " < CODE");
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new AgendamentoEvent(responseAgendamento));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    //Verifica se boleto por email está habilitado
    public void getBoletoEmail(String numcarteira) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Asks the module client whether boleto-by-email is enabled for one card number; the
        // answer comes as GetHabilitaBoletoEvent.
        mServiceVcardModule.getApiService().getHabilitaBoletoEmail(numcarteira, new Callback<ResponseHabilitaBoletoEmail>() {
            @Override
            public void success(ResponseHabilitaBoletoEmail responseHabilitaBoletoEmail, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new GetHabilitaBoletoEvent(responseHabilitaBoletoEmail));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    //Habilita boleto por email
    public void habilitaBoletoEmail(String cpf, String contrato, Boolean habilita) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // The reply type is the same as getBoletoEmail's but arrives as HabilitaBoletoEmailEvent,
        // so reading and changing the setting are reported under different events.
        mServiceVcardModule.getApiService().habilitaBoletoEmail(cpf, contrato, habilita, new Callback<ResponseHabilitaBoletoEmail>() {
            @Override
            public void success(ResponseHabilitaBoletoEmail habilitaBoletoEmail, Response response) {

                EventBus.getDefault().post(new HabilitaBoletoEmailEvent(habilitaBoletoEmail));
                EventBus.getDefault().post(new HideDialogEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    //VerificaFaceRecProprietario
    public void verificaFace(FaceImageRec faceImageRec) {
        // No dialog is shown and success posts no HideDialogEvent; only the failure path hides
        // one.
        mServiceFace.getApiService().verificaFace(faceImageRec, new Callback<ResponseVerificaFace>() {
            @Override
            public void success(ResponseVerificaFace responseVerificaFace, Response response) {
                EventBus.getDefault().post(new VerificaFaceEvent(responseVerificaFace));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    //Pega Usuario
    public void getUser(String cpf, String token) {
        // The token comes from the caller, not Preferencias. Success hides a dialog that this
        // method never shows.
        mServiceRENNEVEL.getApiService().getUser(cpf, token, new Callback<UserCadastro>() {
            @Override
            public void success(UserCadastro userCadastro, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new GetUserEvent(userCadastro));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Altera dados do Usuario
    public void setUser(UserCadastro userCadastro) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Sends the object as given, without the date reformatting that cadastraUsuario applies.
        mServiceRENNEVEL.getApiService().setUser(userCadastro, new Callback<ResponseDefault>() {
            @Override
            public void success(ResponseDefault responseDefault, Response response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new ResponseDefaultEvent(responseDefault));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new HideDialogEvent());
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

    //Retorna itens que estão sendo pesquisados
    public void verificaPesquisa(String palavra) {
        // The reply is wrapped in a new ResponsePesquisa and posted as the event itself, so
        // subscribers listen for ResponsePesquisa. Neither path posts dialog events.
        mServiceVcardModule.getApiService().verificaPesquisa(palavra, new Callback<ResponsePesquisa>() {
            @Override
            public void success(ResponsePesquisa responsePesquisa, Response response) {
                EventBus.getDefault().post(new ResponsePesquisa(responsePesquisa));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new FailedEvent(error));
            }
        });
    }

}
