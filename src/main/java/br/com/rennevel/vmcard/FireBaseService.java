package br.com.rennevel.vmcard;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import br.com.rennevel.vmcard.model.MessageDB;
import br.com.rennevel.vmcard.views.activities.LoginActivity;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FireBaseService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Static, so every service instance and every caller of the getter and setter shares one list.
     * The setter swaps out the whole reference.
     */
    public static List<MessageDB> messageDBs = new ArrayList<>();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only messages carrying a data payload with at least one entry are handled.
        // Notification-only messages skip this block.
        if (remoteMessage.getData().size() > 0) {

            Gson gson = new Gson();
            String json = gson.toJson(remoteMessage.getData());
            String titulo = remoteMessage.getData().get("title");
            // get returns null when the key "title" or "text" is absent, so either field may end
            // up null.
            String mensagem = remoteMessage.getData().get("text");

            String dados = json;
            MessageDB messageDB = new MessageDB();
            messageDB.titulo = titulo;
            messageDB.mensagem =  mensagem;
            // The pattern uses the device's default locale and time zone.
            messageDB.datahora =  new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(Calendar.getInstance().getTime());
            // Stored as the string "false", not a boolean.
            messageDB.msgLida = "false";
            messageDB.json = dados;


            String _messageDB = gson.toJson(messageDB);

            //CHAMAR AQUI O DISPATCH PARA O JOBSERVICE
            scheduleJob();
        }

        remoteMessage.getNotification();
    }

    private void scheduleJob() {
        // Built through the Google Play driver, so scheduling depends on Google Play services
        // being present.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(FirebaseJobService.class)
                .setTag("firebase-job-tag")
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means every call returns the same PendingIntent slot. FLAG_ONE_SHOT lets
        // it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 means each new notification replaces the one before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    public List<MessageDB> getMessageDBs() {
        return messageDBs;
    }

    public void setMessageDBs(List<MessageDB> messageDBs) {
        FireBaseService.messageDBs = messageDBs;
    }

}
