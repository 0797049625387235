package br.com.rennevel.vmcard.views.fragments;

import android.app.ProgressDialog;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.wsconsumer.events.HideDialogEvent;
import br.com.rennevel.vmcard.wsconsumer.events.ShowDialogEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/*
 * Defines the common behaviors of the evented fragments. Have to be extended
 * from all of the fragments that will handle EventBus messages. Observe that
 * all registrations of Subscribers on the EventBus must be handled by this
 * base class. The extended class must only need to implement @Subscribe as
 * simple as possible, like showing/hiding dialogs, toasts or simple messages
 */

public class EventedBaseFragment extends BaseFragment {

    /**
     * Each fragment keeps its own dialog, on its own activity. While it exists, further
     * ShowDialogEvents are ignored.
     */
    private ProgressDialog mLoading;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so only resumed fragments receive events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed registration, such as a repeated one, is logged and the fragment carries on.
        try {
            EventBus.getDefault().register(this);
        } catch(Exception e){
            e.printStackTrace();
        }
        setHasOptionsMenu(false);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ShowDialogEvent event) {
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setTitle("");
            mLoading.setMessage(getText(R.string.holdon));
            mLoading.setIndeterminate(true);
            mLoading.setCancelable(true);
            mLoading.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(HideDialogEvent event) {
        hideProgressDialog();
    }

    public void hideProgressDialog() {
        if (mLoading == null) return;
        mLoading.dismiss();
        // Cleared so the next ShowDialogEvent creates a new dialog.
        mLoading = null;
    }

}
