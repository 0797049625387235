/*
 * Handles incoming FCM messages that carry a data payload. Each message becomes a MessageDB record
 * holding the title, text, a timestamp, an unread flag and the whole payload as JSON. The record
 * is appended to the static messageDBs list, and a FirebaseJobService job is scheduled.
 * sendNotification is static and takes a Context, so code outside this service instance can call
 * it. It turns the stored JSON back into a map to fill the tap intent, then posts on the
 * "mensagens" channel. The list and the notification counter are shared by the whole process.
 */
package br.com.rennevel.vmcard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.rennevel.vmcard.model.MessageDB;
import br.com.rennevel.vmcard.views.activities.SlidePaneActivity;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class FireBaseService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * The same id goes to the builder and to channel creation, so on API 26+ the notification
     * lands in the channel that was created.
     */
    private static final String CANAL = "mensagens";

    /** Each notification and its PendingIntent get their own id, so none replaces another. */
    private static int notificacoes = 0;

    /**
     * Static, so records persist across service instances for as long as the process lives. The
     * setter can swap in a different list.
     */
    public static List<MessageDB> messageDBs = new ArrayList<>();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map, such as notification-only pushes, are neither stored
        // nor scheduled.
        if (remoteMessage.getData().size() > 0) {

            Gson gson = new Gson();
            // The whole data map is kept as JSON. For data {title: "A", text: "B", tipoMensagem:
            // "1"}, the record gets titulo "A" and mensagem "B". Its json holds all three keys,
            // and sendNotification reads tipoMensagem from it later.
            String json = gson.toJson(remoteMessage.getData());
            String titulo = remoteMessage.getData().get("title");
            String mensagem = remoteMessage.getData().get("text");

            String dados = json;
            MessageDB messageDB = new MessageDB();
            messageDB.titulo = titulo;
            messageDB.mensagem =  mensagem;
            // The pattern gives day/month/four-digit year, then " - ", then 24-hour hour:minute,
            // in the device's default time zone.
            messageDB.datahora =  new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(Calendar.getInstance().getTime());
            // The unread flag is stored as the string "false", not as a boolean.
            messageDB.msgLida = "false";
            messageDB.json = dados;


            String _messageDB = gson.toJson(messageDB);
            messageDBs.add(messageDB);

            //CHAMAR AQUI O DISPATCH PARA O JOBSERVICE
            // FirebaseJobService posts a notification for each message in messageDBs.
            scheduleJob();
        }

        remoteMessage.getNotification();
    }

    private void scheduleJob() {
        // GooglePlayDriver runs jobs through Google Play services on the device.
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
     * Shows the message as a notification with its title and text. Tapping it opens
     * SlidePaneActivity with the push data's tipoMensagem, dadosExtras and serviceID.
     */
    static void sendNotification(Context context, MessageDB messageDB) {
        // Rebuilds the key/value map from the JSON saved in onMessageReceived. Any key the push
        // lacked comes back as null and is put in the intent as a null extra.
        Map<String, String> dados = new Gson().fromJson(messageDB.json, new TypeToken<Map<String, String>>() {}.getType());
        Intent intent = new Intent(context, SlidePaneActivity.class);
        // If SlidePaneActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "firebase");
        intent.putExtra("tipoMensagem", dados.get("tipoMensagem"));
        intent.putExtra("dadosExtras", dados.get("dadosExtras"));
        intent.putExtra("serviceID", dados.get("serviceID"));
        // Post-increment: the first notification uses id 0 and the next uses 1. Intents that
        // differ only in extras count as equal, so a distinct request code keeps one PendingIntent
        // from overwriting another's extras.
        int id = notificacoes++;
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CANAL)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(messageDB.titulo)
                .setContentText(messageDB.mensagem)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CANAL,
                    context.getString(R.string.canalMensagens), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Reuses the request code as the notification id, so a new message adds a notification
        // instead of replacing the previous one.
        notificationManager.notify(id, notificationBuilder.build());
    }

    public List<MessageDB> getMessageDBs() {
        // Returns the live static list, not a copy, so changes through it affect every reader.
        return messageDBs;
    }

    public void setMessageDBs(List<MessageDB> messageDBs) {
        // Replaces the static list for the whole process, not only for this instance.
        FireBaseService.messageDBs = messageDBs;
    }

}
