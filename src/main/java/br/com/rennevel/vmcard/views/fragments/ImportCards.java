/*
 * Fetches the user's cards from a service, lets the user pick some, and imports the chosen ones.
 * `onCreateView` builds a request from the stored CPF, service ID 3 and the current epoch seconds,
 * then asks `ContainerManager` to list cards if a network is available. The reply arrives as a
 * `ListCardsEvent` on the main thread; it replaces `cards`, clears every selection and binds a new
 * adapter. Row taps toggle `selected`, and the import button turns the selected cards into
 * `CartaoDB` rows and passes them to `insertCarteira` and then `registraCarteirasUsuario`. An
 * `AddCartaoDB` event opens `MyCardsFragment`, and a `FailedEvent` hides the import button.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.adapters.CardsImportAdapter;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Cards;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.model.UserSent;
import br.com.rennevel.vmcard.wsconsumer.events.AddCartaoDB;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ListCardsEvent;

import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ImportCards extends EventedBaseFragment{
	
	View rootView;
	
	Button btnImportCards, btnMyCards;
	
	ListView listCards;
	
	CardsImportAdapter cardAdapter;
	
	/**
	 * `onEvent` reassigns this field to the response's list, and the adapter, the row toggle and
	 * the import loop all read that same instance.
	 */
	List<Cards> cards = new ArrayList<Cards>();
	
	/**
	 * Rebuilt from scratch on each import tap, then handed to both manager calls.
	 */
	List<CartaoDB> cartaoBanco = new ArrayList<CartaoDB>();
	
	List<Boolean> checks = new ArrayList<Boolean>();
	
	RelativeLayout relativeNoCards;
	
	UserSent user;
	
	Gson gson = new Gson();
	
	int x;
	int y = 0;
	
	@Inject
	ContainerManager containerManager;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_import_cards, container, false);
		getActivity().setTitle(getString(R.string.importCards));
		 
		 listCards = rootView.findViewById(R.id.listCards);
		 
		 relativeNoCards = rootView.findViewById(R.id.relativeNoCards);
		 
		 btnImportCards = rootView.findViewById(R.id.btnImportCards);
		 btnMyCards = rootView.findViewById(R.id.btnMyCards);
		
		 SharedPreferences prefs = getActivity().getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",Context.MODE_PRIVATE);
		 user = new UserSent();
		 // The CPF falls back to an empty string when none was ever stored.
		 user.cpf = prefs.getString("br.com.rennevel.vmcard.wsconsumer.CPF", "");
		 user.serviceID = 3;
		 
		 // Data do dispositivo
		 Date date = new Date();
		 DateFormat df = DateFormat.getDateTimeInstance();
		 String stringDate = df.format(date);
		 // Converts milliseconds to whole seconds and sends them as text; for example, 5,000 ms
		 // becomes "5".
		 int dt = (int) (new Date().getTime()/1000);
		 user.time = dt+"";
		 Log.i("ContainerManager", "JSON enviado >>> "+gson.toJson(user));
		 
		
		// When offline, no request is made and the import button is hidden, so nothing can be
		// imported from this screen.
		if(isOnline()){
			containerManager.listCards(user, "import");
		}else{
			Toast.makeText(getActivity(), getText(R.string.noConexion), Toast.LENGTH_LONG).show();
			btnImportCards.setVisibility(View.GONE);
		}
		
		btnMyCards.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a loaded list, leaving asks for confirmation first; with no cards, it
				// navigates straight away.
				if(cards.size() > 0){
					dialogMyCards();
				}else{
					pushFragment(new MyCardsFragment());	
				}
			}
		});
		
		btnImportCards.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("CPF QUE IMPORTA: ", user.cpf);
				// Only cards whose selected flag the user turned on are converted, each tagged
				// with the current CPF. An earlier tap's cards are not sent again.
				cartaoBanco.clear();
				for (int i = 0; i < cards.size(); i++) {
					if(cards.get(i).selected){
						CartaoDB cartaoDB = new CartaoDB(cards.get(i), user.cpf);
						cartaoBanco.add(cartaoDB);
					}
				}
				
				//inserindo cartões na tabela geral
				containerManager.insertCarteira(cartaoBanco);
				
				//relaciona os cartões a esse usuário
				containerManager.registraCarteirasUsuario(cartaoBanco);
			}
		});
		
		// The click listener is installed before any adapter exists; toggling only has an effect
		// once `onEvent` has set `cardAdapter` and `cards`.
		ConfiguraListView();
		
		return rootView;
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(ListCardsEvent event) {
		Log.i("Imports", "ON EVENT CHANGE");
		// A null or empty reply keeps whatever was shown before and only hides the import button.
		if(event.getResponseListCards().cartoes != null && event.getResponseListCards().cartoes.size() > 0){
			cards.clear();
			cards = event.getResponseListCards().cartoes;
			if(cards.size() > 0){
				relativeNoCards.setVisibility(View.INVISIBLE);
				listCards.setVisibility(View.VISIBLE);
				
				for (int i = 0; i < cards.size(); i++) {
					// Resets every flag so nothing is imported until the user taps a row.
					cards.get(i).selected = false;
				}
			}else{
				relativeNoCards.setVisibility(View.VISIBLE);
				listCards.setVisibility(View.INVISIBLE);
			}
			// A new adapter is built on the fresh list, so list positions match indexes into
			// `cards`.
			cardAdapter = new CardsImportAdapter(getActivity(), cards, containerManager);
			listCards.setDivider(getActivity().getResources().getDrawable(R.drawable.divider));
			listCards.setDividerHeight(30);
			listCards.setAdapter(cardAdapter);
			cardAdapter.notifyDataSetChanged();
			
			btnImportCards.setVisibility(View.VISIBLE);
		}else{
			btnImportCards.setVisibility(View.GONE);
		}
		
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(FailedEvent tEvent) {
		Log.i("importCards", tEvent.getmError().getUrl());
		Log.i("importCards", String.valueOf(tEvent.getmError().getMessage()));
		
		Toast.makeText(getActivity(), getActivity().getString(R.string.serviceOff), Toast.LENGTH_LONG).show();
		// After a service failure, importing is disabled for this view.
		btnImportCards.setVisibility(View.GONE);
	}
	
	public void dialogMyCards(){
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		
		alert.setTitle(getText(R.string.atencao));
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setMessage(getText(R.string.sairMyCards));
		
		// "Sim" leaves for `MyCardsFragment`; "Não" only closes the dialog and keeps the unsaved
		// selection.
		alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				pushFragment(new MyCardsFragment());
				
			}
		});
		
				
		
		alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		alert.show();
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(AddCartaoDB event){	
		// Any `AddCartaoDB` event received while this fragment is subscribed moves to the user's
		// card list.
		pushFragment(new MyCardsFragment());
	}
	
	/**
	 * Replaces the content of `R.id.container` and records the change on the back stack, so Back
	 * returns to this fragment.
	 */
	private void pushFragment(Fragment f){
		FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.container, f);
        ft.addToBackStack(null);
        ft.commit();
	}
	
	/**
	 * Toggles only when the clicked view is the row's card. The position indexes cards, so cards must
	 * be the same list the adapter shows.
	 */
	void ConfiguraListView(){

        	listCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				if (view.getId() == R.id.card) {
					cards.get(position).selected = !cards.get(position).selected;
					cardAdapter.notifyDataSetChanged();
				}
			} 
		});
	}
	
	
	/**
	 * Returns true only when an active network exists and is connected or connecting; a null
	 * active network yields false.
	 */
	public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
	}
}
