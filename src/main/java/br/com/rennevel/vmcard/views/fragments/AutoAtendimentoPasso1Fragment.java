package br.com.rennevel.vmcard.views.fragments;

import androidx.fragment.app.Fragment;

public class AutoAtendimentoPasso1Fragment extends Fragment {
}
