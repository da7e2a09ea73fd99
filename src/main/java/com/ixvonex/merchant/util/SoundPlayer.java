package com.ixvonex.merchant.util;

import android.media.MediaPlayer;

public class SoundPlayer {

    private static MediaPlayer mp;

    public static void playSound(int resId) {
        // Stops and frees any earlier sound so only one player exists.
        if(mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        mp = MediaPlayer.create(AppUtil.getAppContext(), resId);
        // create gives null when the sound cannot be played; then nothing plays.
        if (mp != null) mp.start();
    }
}
