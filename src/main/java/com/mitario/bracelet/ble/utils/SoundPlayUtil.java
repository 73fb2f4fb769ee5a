/*
 * Plays the bundled alarm_sound.wav asset through one shared MediaPlayer, cut off after at most
 * six seconds, and can also play the system's default notification sound. init(Context) must run
 * before the first play, because the player and the asset descriptor are created lazily from that
 * static context.
 */
package com.mitario.bracelet.ble.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;

import com.mitario.bracelet.MyApp;

import java.io.IOException;

public class SoundPlayUtil {

    private static Context mContext;

    private static SoundPlayUtil lostPlayUtil = new SoundPlayUtil();
    /**
     * Created together with the shared instance, so it posts to the Looper of the thread that
     * first loads the class, and that thread must have a Looper.
     */
    Handler handler = new Handler();

    private SoundPlayUtil() {
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static SoundPlayUtil getLostPlayUtil() {
        return lostPlayUtil;
    }

    private MediaPlayer player = null;
    private AssetFileDescriptor assetFileDescriptor = null;

    public void play() {
        // Clearing all pending callbacks first stops an earlier six-second timer from cutting the
        // new playback short.
        handler.removeCallbacksAndMessages(null);
        if (player == null) {
            init();
        }
        stop();
        // reset returns the player to the idle state, which setDataSource requires, even after an
        // earlier stop.
        player.reset();

        // Each call restarts this 6000 ms timer, so calling play again at 4 s gives a fresh sound
        // that can run until 10 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, 6000);

        try {
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            player.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
        player.start();
        player.setLooping(false);
    }

    public void stop() {
        // Only a playing player is stopped and reset; an idle or finished one is left as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
        }
    }

    private void init() {
        player = new MediaPlayer();
        try {
            assetFileDescriptor = mContext.getAssets().openFd("alarm_sound.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSysSound() {
        // Works apart from the MediaPlayer above: each call makes a new Ringtone for the default
        // notification URI and plays it.
        Uri notiUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone mRingtone = RingtoneManager.getRingtone(MyApp.getApplication(), notiUri);
        mRingtone.play();
    }
}
