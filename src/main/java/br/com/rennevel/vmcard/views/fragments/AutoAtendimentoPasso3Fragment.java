/*
 * Fragment that shows a QR code text and a client photo, both read from static fields of
 * AutoAtendimentoActivity. onStart fills the views that onCreateView bound, so those values are
 * reread each time the fragment becomes visible.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.views.activities.AutoAtendimentoActivity;

public class AutoAtendimentoPasso3Fragment extends Fragment {
    TextView textQrCode;
    ImageView imageClient;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_atendimento_passo3, container, false);
        textQrCode = view.findViewById(R.id.textQrCode);
        imageClient = view.findViewById(R.id.imageClient);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If qrCode is still null here, toString throws NullPointerException.
        textQrCode.setText(AutoAtendimentoActivity.qrCode.toString());
        // The image is a Base64 string; decode throws IllegalArgumentException on bad input.
        byte[] imageBytes= Base64.decode(AutoAtendimentoActivity.image, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image, and
        // setImageBitmap(null) then leaves the ImageView empty.
        Bitmap imageClientDecoded = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        imageClient.setImageBitmap(imageClientDecoded);

    }
}
