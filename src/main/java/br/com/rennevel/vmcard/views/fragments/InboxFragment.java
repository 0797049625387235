/*
 * Shows the current user's inbox. `onCreateView` reads the name and CPF from preferences and
 * builds greetings from the first and last words of the name. It then asks `ContainerManager` to
 * load messages and sets the panels from the still-empty list. A `ListMessagesEvent` on the main
 * thread replaces `messages`, binds a new adapter and refreshes the panels. Tapping a row's
 * message area opens a detail dialog that marks the message as read, and its delete button opens a
 * confirmation that removes the message from the in-memory list. `updatePanel` switches between
 * the empty-inbox text and the message panel based on the list size.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.MessagesAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.MessageDB;
import br.com.rennevel.vmcard.wsconsumer.events.ListMessagesEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InboxFragment extends EventedBaseFragment{
	
	RelativeLayout relativeMessage;
	
	ListView listMessages;
	
	MessagesAdapter messageAdapter;
	
	List<MessageDB> messages = new ArrayList<MessageDB>();
	
	TextView messageNoMessage, welcomeText;
	
	String cpf;
	
	String nomeUsuario;
	
	@Inject
	ContainerManager containerManager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
		getActivity().setTitle(getString(R.string.inbox));
		 
		 relativeMessage = rootView.findViewById(R.id.relativeMessage);
		 listMessages = rootView.findViewById(R.id.listMessages);
		 messageNoMessage = rootView.findViewById(R.id.messageNoMessage);
		 welcomeText = rootView.findViewById(R.id.welcomeText);
		 
		 // Buscando o usuário nas preferências
		 SharedPreferences prefs = getActivity().getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",Context.MODE_PRIVATE);
		 nomeUsuario = prefs.getString("br.com.rennevel.vmcard.wsconsumer.NOME", "");
		 cpf = prefs.getString("br.com.rennevel.vmcard.wsconsumer.CPF", "");
		 
		 // Keeps the first and last words; for example, "A B C" gives "A C", and a single word "A"
		 // gives "A A".
		 String[] tempUsuario = nomeUsuario.split(" ");
		 
		 nomeUsuario = tempUsuario[0]+" "+tempUsuario[tempUsuario.length-1];
		 
		 messageNoMessage.setText(getText(R.string.ola)+" "+nomeUsuario+"!\n"+getText(R.string.naoPossui));
		 welcomeText.setText(getText(R.string.ola)+" "+nomeUsuario+"!\n"+getText(R.string.essasMessagens));
		 
		 // Chamando a classe que efetua a consulta
		 containerManager.listAllMessagesByCpf();
		 
		 // At this point `messages` is still empty, so the no-message text shows until the event
		 // arrives.
		 updatePanel();
		 
		 configuraListView();
		 
		return rootView;
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(ListMessagesEvent event) {
		
		// Replaces the list with the response's, and click positions later index into this list.
		messages = event.getResponseListMessages().mensagens;
		messageAdapter = new MessagesAdapter(getActivity(), messages, containerManager);
		 
		 listMessages.setAdapter(messageAdapter);
		
		 Log.i("CONTAINERMANAGER", "dentro do event");
		
		 updatePanel();
		 
	}
	
	void updatePanel(){
		Log.i("INBOX", "TAMANHO DA LISTA DE MENSAGENS >>> "+messages.size());
		if(messages.size() > 0){
			 messageNoMessage.setVisibility(View.INVISIBLE);
			 relativeMessage.setVisibility(View.VISIBLE);
		 }else{
			 messageNoMessage.setVisibility(View.VISIBLE);
			 relativeMessage.setVisibility(View.INVISIBLE);
		 }
	}
	
	void configuraListView(){
		listMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				// Dispatches on the clicked view's id; only the message area and the delete button
				// trigger an action.
				switch (view.getId()) {
				case R.id.linearMessage:
					Log.i("MyCards", "ABRIR OS DETALHES DA MENSAGEM");
					dialogShowMessage(messages.get(position));
					break;
				case R.id.btnDeleteMensagem:
					dialogDeleteMessage(messages.get(position));
					break;
				default:
					break;
				}
			} 
		});
	}
	
	//abre uma dialog com o texto da mensagem completa. e muda o flag. read = true
	void dialogShowMessage(MessageDB mensagem){
		// The read flag is stored as the string "true" on the object in memory, and the adapter
		// refresh redraws the row.
		mensagem.msgLida = "true";
		messageAdapter.notifyDataSetChanged();
		
		final Dialog dialog = new Dialog(getActivity());
		// The no-title feature must be requested before `setContentView`, or Android rejects it.
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_show_message_details);
		
		TextView title = dialog.findViewById(R.id.titleMessage);
		TextView text = dialog.findViewById(R.id.textMessage);
		Button btnOk = dialog.findViewById(R.id.btnOk);
		
		title.setText(mensagem.titulo);
		text.setText(mensagem.mensagem);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * "Yes" takes the message out of the list, rebinds it and refreshes the panel's visibility; "No"
	 * only closes the dialog.
	 */
	void dialogDeleteMessage(MessageDB mensagem){
		
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_delete_message);
		
		Button btnYes = dialog.findViewById(R.id.btnYes);
		Button btnNo = dialog.findViewById(R.id.btnNo);
		
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes the message by object equality, then rebuilds the adapter over the same
				// list.
				messages.remove(mensagem);
				messageAdapter = new MessagesAdapter(getActivity(), messages, containerManager);
				 
				listMessages.setAdapter(messageAdapter);
				dialog.dismiss();
				// Refreshing after removal switches to the empty-inbox text once the last message
				// is gone.
				updatePanel();
			}
		});
		
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
