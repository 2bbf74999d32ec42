/*
 * Wraps one SoundPool for native sound effects: start creates the pool and keeps the asset
 * manager, after which sounds are loaded into integer sound IDs, played into stream IDs, and
 * stopped or unloaded by those IDs. Every other method needs start to have run first.
 */
package com.evvelio.realvegas13;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class AndroidAudio {
    SoundPool soundPool;
    AssetManager assetManager;

    // Logging is disabled.
    void log(String string) {
    }

    public void start(Activity activity) {
        log("start");
        // Up to 10 sounds can play at once, on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        assetManager = activity.getAssets();
    }

    public int loadSound(String soundFile) {
        log("loadSound");
        int soundId = -1;
        // A name containing a slash is loaded as a file path; a bare name is opened from the app's
        // assets. If the asset cannot be opened, -1 is returned.
        if (soundFile.contains("/")) {
            // Treat it as a file path.
            soundId = soundPool.load(soundFile, 1);
        } else {
            // Otherwise load it from the assets.
            try {
                AssetFileDescriptor file = assetManager.openFd(soundFile);
                soundId = soundPool.load(file, 1);
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return soundId;
    }

    public void unloadSound(int soundId) {
        log("unloadSound");
        soundPool.unload(soundId);
    }

    public int playSound(int soundId, float volume, boolean repeat) {
        log("playSound");
        // Plays once (loop 0) at normal rate with the same volume on both channels; the returned
        // stream ID, not the sound ID, is what stopSound takes.
        return soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
    }

    public void stopSound(int streamId) {
        log("stopSound");
        soundPool.stop(streamId);
    }
}
