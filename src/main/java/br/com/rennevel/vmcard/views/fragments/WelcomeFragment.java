/*
 * Shows a static welcome screen: the fragment only inflates the welcome layout and keeps no state,
 * listeners or event subscriptions.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;

public class WelcomeFragment extends Fragment {


	public WelcomeFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_welcome, container, false);
	}


}
