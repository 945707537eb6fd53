/*
 * Posts push notifications. On Android O and later, the constructor deletes and re-creates two
 * channels: a high-importance one with vibration, lights and a custom sound, and a low-importance
 * mute one. showNotification picks the mute channel when the mPush preference is "N", turns <br>
 * in the message into line breaks, and posts with auto-cancel and a big-text style. Below O,
 * priority and sound are set on the builder instead. showNotificationWithIntent wraps an Intent
 * into a PendingIntent first.
 */
package app.util;

import core.monkeysphone.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    Context context;
    NotificationManager notificationManager;
    String normalChannelId     = "";
    String muteChannelId       = "";
    String normalChannelName   = "";
    String muteChannelName     = "";

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Both ids derive from push_channel_id with different suffixes, so the two channels never
        // share an id.
        normalChannelId     = context.getResources().getString(R.string.push_channel_id)+"_V2";
        normalChannelName   = context.getResources().getString(R.string.push_channel_name);

        muteChannelId       = context.getResources().getString(R.string.push_channel_id)+"_MUTE_V2";
        muteChannelName     = context.getResources().getString(R.string.push_channel_name)+"_MUTE";

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for(int i=0; i<channels.size(); i++){
                NotificationChannel tempc = channels.get(i);
                // A channel's importance and sound cannot be changed once it exists, so existing
                // channels with these ids are deleted before being created again below.
                if(tempc.getId().equals(normalChannelId) || tempc.getId().equals(muteChannelId)){
                    notificationManager.deleteNotificationChannel(tempc.getId());
                }
            }

            NotificationSetup.initialize();

            // Normal channel
            NotificationChannel normalChannel = new NotificationChannel(normalChannelId, normalChannelName, NotificationManager.IMPORTANCE_HIGH);
            normalChannel.setDescription("AcmeConsulting_Normal");
            normalChannel.enableVibration(true);
            normalChannel.enableLights(true);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                    ;

            normalChannel.setSound(getSoundUri(context), audioAttributes);

            notificationManager.createNotificationChannel(normalChannel);

            // Mute channel
            NotificationSetup.initialize();
            NotificationChannel muteChannel  = new NotificationChannel(muteChannelId, muteChannelName, NotificationManager.IMPORTANCE_LOW);
            muteChannel.enableLights(true);
            notificationManager.createNotificationChannel(muteChannel);
        }
    }
    /**
     * Resource URI made of the package name and a fixed numeric resource id; it is the channel
     * sound on O and later and the builder sound below O.
     */
    private Uri getSoundUri(Context context){
        return Uri.parse("android.resource://" + context.getPackageName() + "/2131820547");
    }
    /** The consultation screen's name for showNotification. */
    public void show(int notiId, String title, String message, PendingIntent pendingIntent) {
        showNotification(notiId, title, message, pendingIntent);
    }

    /**
     * An id of 1 is replaced by the current time cast to int, which keeps only the low 32 bits and
     * may be negative, so each such call posts a new notification; any other id replaces an
     * earlier notification with the same id.
     */
    public void showNotification(int notiId, String title, String message, PendingIntent pendingIntent){
        if(notiId == 1){
            notiId = (int)System.currentTimeMillis();
        }
        boolean isMute = (PrefUtil.getString(this.context, "mPush").equals("N"));
        PrefUtil.getString(this.context, "mPush").equals("N");

        NotificationCompat.Builder builder;
        // From O the chosen channel decides importance and sound. Below O the channel id is
        // ignored, so priority is set to maximum and the sound is added only when not muted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(this.context, isMute ? muteChannelId : normalChannelId);
        }else{
            builder = new NotificationCompat.Builder(this.context, normalChannelId);
            builder.setPriority(Notification.PRIORITY_MAX);
            if(!isMute){
                builder.setSound(getSoundUri(context));
            }
        }
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        if(message.contains("<br>")) message = message.replaceAll("<br>", "\n");
        builder.setContentText(message);
        builder.setTicker(title);
        builder.setSmallIcon(R.drawable.ic_push_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setColor(-15000805);

        if(pendingIntent != null)
            builder.setContentIntent(pendingIntent);

        Notification notification  = builder.build();
        notificationManager.notify(notiId, notification);
    }

    public void showNotificationWithIntent(int notiId, String title, String message, Intent intent) {
        // The id is settled before the PendingIntent is built, so its request code equals the
        // notification id. FLAG_UPDATE_CURRENT refreshes the extras of a pending intent with the
        // same request code, and FLAG_IMMUTABLE is required on recent Android versions.
        if(notiId == 1){
            notiId = (int)System.currentTimeMillis();
        }
        PendingIntent pendingIntent = null;
        if(intent != null) {
            pendingIntent = PendingIntent.getActivity(context, notiId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        showNotification(notiId, title, message, pendingIntent);
    }
}
