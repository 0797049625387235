package br.com.rennevel.vmcard.conta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import br.com.rennevel.vmcard.FireBase;
import br.com.rennevel.vmcard.FireBaseService;
import br.com.rennevel.vmcard.FirebaseJobService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends ContaTestBase {

    /** The job's start among the services started (the Facebook SDK starts its own too). */
    private Intent jobStarted() {
        for (Intent i; (i = shadowOf((Application) context()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(FirebaseJobService.class.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(FireBase.class).onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", pref("TOKENFIREBASE"));
    }

    @Test
    public void messageWithDataRunsTheJobWhichEndsAtOnce() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Autorizacao");
        data.put("text", "Sua guia foi autorizada.");
        Robolectric.setupService(FireBaseService.class).onMessageReceived(new RemoteMessage(data, null));

        Intent job = jobStarted();
        FirebaseJobService service = Robolectric.buildService(FirebaseJobService.class, job).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("Job firebase-job-tag executado", ShadowLog.getLogsForTag("FirebaseJobService").get(0).msg);
    }

    @Test
    public void messageWithoutDataSchedulesNothing() {
        Robolectric.setupService(FireBaseService.class)
                .onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), null));
        assertNull(jobStarted());
    }
}
