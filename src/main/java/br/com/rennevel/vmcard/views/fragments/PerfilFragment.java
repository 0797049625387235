/*
 * Profile screen that asks ContainerManager for the user identified by the CPF and email kept in
 * Preferencias, shows a blocking dialog, and fills four text views when an answer arrives on the
 * main thread. A GetUserEvent with a user displays the data, writes it back to Preferencias and
 * reveals the edit button. A null user or a FailedEvent falls back to the cached preferences with
 * the edit button hidden. The edit button opens EditUserActivity.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.utils.DialogHold;
import br.com.rennevel.vmcard.utils.Preferencias;
import br.com.rennevel.vmcard.views.activities.EditUserActivity;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetUserEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import javax.inject.Inject;

public class PerfilFragment extends EventedBaseFragment {

    @Inject
    ContainerManager containerManager;

    Preferencias pref;
    TextView textNome;
    TextView textCPF;
    TextView textEmail;
    TextView textTelefone;

    Button edtBtn;

    DialogHold dialog;
    Typeface fontAwesome;

    public PerfilFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perfil, container, false);
        getActivity().setTitle(this.getString(R.string.perfil));

        pref = new Preferencias(getActivity());
        containerManager.getUser(pref.getCpf(), pref.getEmail());

        dialog = new DialogHold(getActivity());

        textNome = view.findViewById(R.id.textNome);
        textCPF = view.findViewById(R.id.textCPF);
        textEmail = view.findViewById(R.id.textEmail);
        textTelefone = view.findViewById(R.id.textTelefone);

        edtBtn = view.findViewById(R.id.edtBtn);

        // The edit button's text is drawn with the icon font loaded from the app assets.
        fontAwesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome.ttf");
        // Kept hidden until a GetUserEvent carries a user, so editing is offered only for data
        // fetched through ContainerManager.
        edtBtn.setVisibility(View.GONE);
        edtBtn.setTypeface(fontAwesome);

        edtBtn.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          Intent myIntent = new Intent(getActivity(), EditUserActivity.class);
                                          PerfilFragment.this.startActivity(myIntent);
                                      }
                                  }
        );

        // Both event handlers hide this dialog, so it stays up until a user result or a failure
        // arrives.
        dialog.setMessage("Coletando dados...");
        dialog.showDialog();
        containerManager.getUser(pref.getCpf(), pref.getEmail());

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GetUserEvent event) {
        dialog.hideDialog();

        // Reset first so that a null user leaves the button hidden.
        edtBtn.setVisibility(View.GONE);
        if(event.getUser() != null){

            {

                edtBtn.setVisibility(View.VISIBLE);

                textNome.setText(event.getUser().nome);
                textCPF.setText(event.getUser().cpf);
                textEmail.setText(event.getUser().email);
                textTelefone.setText(event.getUser().telefoneCelular);

                // Caching the returned values means the next lookup uses this CPF and email, and
                // the fallback branches show them if a later fetch fails.
                pref.setNome(event.getUser().nome);
                pref.setCpf(event.getUser().cpf);
                pref.setEmail(event.getUser().email);
                pref.setTelefone(event.getUser().telefoneCelular);
            }
        } else {
            textNome.setText(pref.getNome());
            textCPF.setText(pref.getCpf());
            textEmail.setText(pref.getEmail());
            textTelefone.setText(pref.getTelefone());

            edtBtn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FailedEvent event) {
        dialog.hideDialog();

        textNome.setText(pref.getNome());
        textCPF.setText(pref.getCpf());
        textEmail.setText(pref.getEmail());
        textTelefone.setText(pref.getTelefone());

        edtBtn.setVisibility(View.GONE);
    }


}
