package com.syredor.whcjqyproject.utils;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;

/**
 * Plays the app's sounds: 1 is the ring of an incoming call.
 */
public class PlayVoiceUtils {

    private static SoundPool soundPool;
    private static final SparseIntArray sounds = new SparseIntArray();
    private static int streamId;
    private static int waitingLoop;
    private static boolean waiting;

    /**
     * Plays the sound, repeated loop more times (-1: until stopped); a sound still loading plays
     * once it is loaded.
     */
    public static void playSound(int sound, int loop) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (waiting && status == 0) {
                    waiting = false;
                    streamId = pool.play(sampleId, 1, 1, 1, waitingLoop, 1);
                }
            });
            sounds.put(1, soundPool.load(WHCJQYApplication.getInstance(), R.raw.ring, 1));
        }
        stopSound();
        streamId = soundPool.play(sounds.get(sound), 1, 1, 1, loop, 1);
        waiting = streamId == 0;
        waitingLoop = loop;
    }

    public static void stopSound() {
        waiting = false;
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamId = 0;
        }
    }
}
