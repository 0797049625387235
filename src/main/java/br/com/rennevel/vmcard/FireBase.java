/*
 * Firebase messaging service that receives a new FCM registration token each time one is issued
 * and saves it to private SharedPreferences, where other code can read it back under the shown
 * key.
 */
package br.com.rennevel.vmcard;

import android.content.SharedPreferences;
import android.util.Log;

import br.com.rennevel.vmcard.manager.ContainerManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import javax.inject.Inject;

public class FireBase extends FirebaseMessagingService {

    /**
     * Filled through FireBase$$InjectAdapter; not read in this class.
     */
    @Inject
    ContainerManager containerManager;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("FIREBASE", "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());

        Log.d("FIREBASE", "STRING TOKEN: " + token);
        //Save Token in Shared Preference
        SharedPreferences settings = getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("br.com.rennevel.vmcard.wsconsumer.TOKENFIREBASE", token);
        // commit writes to disk synchronously, so the token is stored before this method returns.
        editor.commit();

    }
}
