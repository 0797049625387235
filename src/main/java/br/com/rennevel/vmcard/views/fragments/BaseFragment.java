/*
 * Base fragment that, on creation, keeps the hosting activity as its context and injects its
 * fields through the application's object graph. It also sets the thread's StrictMode policy to
 * permit all operations, including disk and network access on the main thread.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.CustomApplication;

public class BaseFragment extends Fragment {

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Injection runs in onCreate, so injected fields are null until then; getActivity is
        // already attached at this point.
        CustomApplication.get(getActivity()).inject(this);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Runtime.getRuntime().maxMemory();
        System.gc();
    }
}
