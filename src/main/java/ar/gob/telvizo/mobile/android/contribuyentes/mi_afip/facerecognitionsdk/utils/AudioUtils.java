/*
 * Plays one sound from the app's assets at a time through a single MediaPlayer held by a lazily
 * created, synchronized singleton. Each call stops any sound in progress, reloads the player from
 * the asset's file descriptor and starts it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * This is a class to play sounds from asset folder
 */
public class AudioUtils {
    /**
     * Shared by every playAssetSound call; it is created once in the constructor and reused for
     * each sound.
     */
    private MediaPlayer mediaPlayer;
    private static AudioUtils mAudioUtil = null;

    public static synchronized AudioUtils getInstance() {
        if (null == mAudioUtil) {
            mAudioUtil = new AudioUtils();
        }
        return mAudioUtil;
    }

    private AudioUtils() {
        mediaPlayer = new MediaPlayer();
    }

    public void playAssetSound(Context context, String sound) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Any failure from here on is caught below and only printed, so the call returns with
            // no sound playing.
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(sound);
            // reset returns the player to idle so setDataSource is accepted whatever state the
            // previous sound left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            // The descriptor can be closed here because setDataSource has already received its
            // offset and length.
            assetFileDescriptor.close();
            // Synchronous prepare blocks the calling thread until the asset is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
