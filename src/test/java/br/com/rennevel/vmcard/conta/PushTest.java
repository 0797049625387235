package br.com.rennevel.vmcard.conta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.rennevel.vmcard.FireBase;
import br.com.rennevel.vmcard.FireBaseService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The push token and a push without data; a push with data is followed to its screen in ChatActivityTest. */
public class PushTest extends ContaTestBase {

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(FireBase.class).onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", pref("TOKENFIREBASE"));
    }

    @Test
    public void messageWithoutDataSchedulesNothing() {
        Robolectric.setupService(FireBaseService.class)
                .onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), null));
        assertNull(runPushJob());
    }
}
