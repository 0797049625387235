/*
 * Shows a fixed help screen on using the card by inflating its layout without attaching it to the
 * container; it has no state, logic or event handling.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;

public class HelpUseCarteiraFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_use_carteira, container, false);
    }
}
