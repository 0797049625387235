/*
 * Runs a chatbot conversation screen. The user's text and the running context go out through
 * ContainerManager, and replies come back as EventBus events that the @Subscribe handlers turn
 * into ContentResponse rows in the chats list. Events arrive only while the base class keeps the
 * fragment registered, which is between onResume and onPause. A transfer reply starts a chain:
 * first a queue-position check, then repeated chat monitoring requests, each reply asking for the
 * next until the chat is closed. A reply asking the user to wait triggers a boleto request, and
 * its result is appended as JSON rows.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.ChatBotAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.ChatBot.Boleto;
import br.com.rennevel.vmcard.model.ChatBot.ChatBotBody;
import br.com.rennevel.vmcard.model.ChatBot.ContentResponse;
import br.com.rennevel.vmcard.model.ChatBot.ContextChat;
import br.com.rennevel.vmcard.model.ChatBot.MessagesResult;
import br.com.rennevel.vmcard.model.ChatBot.Prestador;
import br.com.rennevel.vmcard.utils.CalculateDistance;
import br.com.rennevel.vmcard.utils.DialogHold;
import br.com.rennevel.vmcard.wsconsumer.events.ConversationResponseEvent;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GeraBoletoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.MonitoraChatEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ResponseCheckPositionEvent;

import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatBotFragment extends EventedBaseFragment {

    @Inject
    ContainerManager containerManager;
    /**
     * Replaced by every conversation reply and sent back with the next message, so each request
     * carries the context the bot returned last.
     */
    ContextChat contextChat = new ContextChat();
    /**
     * The empty-text body is used only for the opening request in onCreateView; enviarMensagem
     * replaces it with a new body for each message.
     */
    ChatBotBody chatBotBody = new ChatBotBody("", contextChat);
    /**
     * This is the one backing list for every adapter built here. Handlers only append to it, so
     * the transcript grows for the fragment's whole lifetime.
     */
    List<ContentResponse> chats = new ArrayList<>();
    List<Prestador> prestadores = new ArrayList<>();
    List<Boleto> boletos = new ArrayList<>();

    ListView listChat;
    Button btnSentMsg;
    ChatBotAdapter chatAdapter;
    EditText editTextMessage;
    DialogHold dialogHold;
    /**
     * chatId and numeroAtendimento are set only by a transfer reply. lastMessageId is also set
     * there and then advances with each monitored message.
     */
    int chatId;
    String numeroAtendimento;
    String lastMessageId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        getActivity().setTitle(R.string.assistenteVirtual);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            }
        }

        listChat = rootView.findViewById(R.id.listChat);
        btnSentMsg = rootView.findViewById(R.id.btnSentMsg);
        editTextMessage = rootView.findViewById(R.id.editTextMessage);
        dialogHold = new DialogHold(getActivity());
        dialogHold.setMessage("");
        dialogHold.setCancelable(true);
        // The dialog stays up until the first ConversationResponseEvent or a FailedEvent hides it.
        dialogHold.showDialog();
        // Opening request with empty text; nothing is listed until its reply event arrives.
        containerManager.conversation(chatBotBody);

        btnSentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarMensagem();
            }
        });

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ConversationResponseEvent event) {
        dialogHold.hideDialog();
        editTextMessage.setText("");
        contextChat = event.getResponseConversationChatBot().getContextBody();
        Boolean avalia = false;
        // Each item is handled by its own type. The reply's content list must not be empty,
        // because get(0) below throws IndexOutOfBoundsException on an empty list.
        for (int i = 0; i < event.getResponseConversationChatBot().getContentResponse().size(); i++) {
            // FEEDBACK is matched by exact equality, the other types by substring. FEEDBACK items
            // are marked for rating here, and the final else-if skips them so they are not added
            // twice.
            if (event.getResponseConversationChatBot().getContentResponse().get(i).getResponse_type().equals("FEEDBACK")) {
                ContentResponse contentResponse = event.getResponseConversationChatBot().getContentResponse().get(i);
                contentResponse.setAvalia(true);
                chats.add(contentResponse);
            }
            if (event.getResponseConversationChatBot().getContentResponse().get(i).getResponse_type().contains("BUSCA_PRESTADORES")) {
                prestadores.clear();
                // The provider list is replaced, not merged, on each search reply.
                prestadores.addAll(CalculateDistance.calculateDistance(event.getResponseConversationChatBot().getContentResponse().get(i).getPrestadores(), getActivity()));
                // show at most the first 10 providers
                for (int a = 0; a < 10 && a < prestadores.size(); a++) {
                    ContentResponse contentResponse = new ContentResponse(prestadores.get(a).getNome() + "\nEndereço: " + prestadores.get(a).getEndereco() + "\nTelefone: " + prestadores.get(a).getTelefone(), "text", avalia);
                    chats.add(contentResponse);
                }
            }
            if (event.getResponseConversationChatBot().getContentResponse().get(i).getResponse_type().contains("TRANSFERE_PARA_ATENDENTE")) {

                // Kept in fields because the later position and monitoring handlers need these
                // values after this event is gone.
                numeroAtendimento = event.getResponseConversationChatBot().getContextBody().getProtocolo();
                chatId = event.getResponseConversationChatBot().getContextBody().getChatId();
                lastMessageId = event.getResponseConversationChatBot().getContextBody().getLastMessageId();
                ContentResponse contentResponse = new ContentResponse("Seu código de atendimento é: " + numeroAtendimento + ".\nCaso haja algum problema, entre em contato conosco e nos informe seu código.\n", "text", avalia);
                chats.add(contentResponse);
                // The reply arrives as ResponseCheckPositionEvent, and that handler starts the
                // monitoring loop.
                containerManager.checkPosition(event.getResponseConversationChatBot().getContextBody().getChatId(), event.getResponseConversationChatBot().getContextBody().getHashChat(), "-1");

            } else if (!event.getResponseConversationChatBot().getContentResponse().get(i).getResponse_type().equals("FEEDBACK")) {
                chats.add(event.getResponseConversationChatBot().getContentResponse().get(i));
            }
        }
        // A new adapter is built so it gets the latest contextChat. Selecting count-1 scrolls to
        // the newest row.
        chatAdapter = new ChatBotAdapter(getActivity(), chats, containerManager, contextChat);
        listChat.setAdapter(chatAdapter);
        listChat.setSelection(chatAdapter.getCount() - 1);
        // Only the first item of the reply is checked for this type.
        if (event.getResponseConversationChatBot().getContentResponse().get(0).getResponse_type().contains("AGUARDE_UM_INSTANTE")) {
            dialogHold.setMessage(event.getResponseConversationChatBot().getContentResponse().get(0).getText());
            dialogHold.showDialog();
            // CPF and date are read from the context just received. The answer comes back as
            // GeraBoletoEvent, which hides this dialog again.
            containerManager.geraBoleto(contextChat.getCpfBoleto(), contextChat.getDataBoleto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GeraBoletoEvent event) {
        dialogHold.setMessage("");
        dialogHold.hideDialog();
        if (event.getGeraBoleto().getBoletos().size() > 0) {
            Boolean avalia = false;
            ContentResponse contentResponse = new ContentResponse(String.valueOf(getText(R.string.boletosAbertos)), "text", avalia);
            chats.add(contentResponse);
            for (int p = 0; p < event.getGeraBoleto().getBoletos().size(); p++) {
                boletos.add(event.getGeraBoleto().getBoletos().get(p));
                // Each boleto is serialized whole into one "textJson" row for the adapter to
                // render. The boletos list is never cleared, so it accumulates across responses.
                String json = new Gson().toJson(event.getGeraBoleto().getBoletos().get(p));
                contentResponse = new ContentResponse(json, "textJson", avalia);
                chats.add(contentResponse);
            }
            chatAdapter = new ChatBotAdapter(getActivity(), chats, containerManager, contextChat);
            listChat.setAdapter(chatAdapter);
            listChat.setSelection(chatAdapter.getCount() - 1);

        } else {
            Boolean avalia = false;
            ContentResponse contentResponse = new ContentResponse(String.valueOf(getActivity().getText(R.string.naoHaBoletos)), "text", avalia);
            chats.add(contentResponse);
            chatAdapter = new ChatBotAdapter(getActivity(), chats, containerManager, contextChat);
            listChat.setAdapter(chatAdapter);
            listChat.setSelection(chatAdapter.getCount() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ResponseCheckPositionEvent event) {
        String mensagemFila;
        // -1 is shown as being next in line; any other value is shown as the number, e.g. 3 gives
        // "Você é o 3 na fila".
        if (event.getResponseCheckPosition().getPosicao() != -1) {
            mensagemFila = "Você é o " + event.getResponseCheckPosition().getPosicao() + " na fila, por favor aguarde...";
        } else {
            mensagemFila = "Você será o próximo a ser atendido.\n";
        }
        ContentResponse contentResponse = new ContentResponse(mensagemFila, "text", false);
        chats.add(contentResponse);
        chatAdapter = new ChatBotAdapter(getActivity(), chats, containerManager, contextChat);
        listChat.setAdapter(chatAdapter);
        listChat.setSelection(chatAdapter.getCount() - 1);
        // Starts monitoring with the chatId and lastMessageId saved by the transfer branch.
        verificaChat(chatId, lastMessageId);
    }

    void enviarMensagem() {
        // toString does not return null, so the isEmpty test is the real filter. Text made only of
        // spaces still passes.
        if (editTextMessage.getText().toString() != null && !editTextMessage.getText().toString().isEmpty()) {
            dialogHold.showDialog();
            // The list is not refreshed here; this row appears when the reply handler rebuilds the
            // adapter.
            ContentResponse contentResponse = new ContentResponse(editTextMessage.getText().toString(), "textRight", false);
            chats.add(contentResponse);
            // Pairs the typed text with the context from the latest reply.
            chatBotBody = new ChatBotBody(editTextMessage.getText().toString(), contextChat);
            Log.i("AVALIA JSON", new Gson().toJson(chatBotBody));
            containerManager.conversation(chatBotBody);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FailedEvent event) {
        // A failure only closes the dialog. The user's row already added to chats stays there and
        // no error row is shown.
        Log.i("AVALIA", String.valueOf(event.getmError().getMessage()));
        dialogHold.hideDialog();
    }

    /**
     * Replaces the content of R.id.container and adds the step to the back stack, so Back returns
     * to this screen.
     */
    private void pushFragment(Fragment fragment) {
        FragmentTransaction ts = getActivity().getSupportFragmentManager().beginTransaction();
        ts.replace(R.id.container, fragment);
        ts.addToBackStack(null);
        ts.commit();
    }

    private void verificaChat(int chatId, String lastMessageId) {
        // The reply comes back as MonitoraChatEvent.
        containerManager.monitoraChat(chatId, lastMessageId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MonitoraChatEvent event) {
        List<MessagesResult> listMsg = event.getResponse().getResult().getMessages();
        for (int p = 0; p < listMsg.size(); p++) {
            // Advanced for every message, including ones not shown, so the next poll starts after
            // the newest message.
            lastMessageId = listMsg.get(p).getId();
            Log.i("MENSAGEM A INSERIR", listMsg.get(p).getMsg());
            // Only messages from userId "1" become rows.
            if (listMsg.get(p).getUserId().equals("1")) {
                ContentResponse contentResponse = new ContentResponse(listMsg.get(p).getMsg(), "text", false);
                chats.add(contentResponse);
                // Refreshes the existing adapter instead of rebuilding it; the check-position
                // handler has already created one.
                chatAdapter.notifyDataSetChanged();
            }
        }
        // Each open reply issues the next request, forming a polling chain that stops only when
        // the chat is closed. An empty message list polls again with the same lastMessageId.
        if (!event.getResponse().getResult().isClosed()) {
            verificaChat(chatId, lastMessageId);
        }
    }
}
