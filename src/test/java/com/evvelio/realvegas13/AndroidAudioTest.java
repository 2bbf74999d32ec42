/*
 * Tests the SoundPool-backed audio bridge. setUp starts it on a fresh activity and copies the
 * click.wav asset into the cache directory, so a sound can be loaded by asset name or by file
 * path. loadSound returns -1 for a name that cannot be opened. playSound returns the stream id
 * that stopSound takes, while unloadSound takes the sound id.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
public class AndroidAudioTest {
    AndroidAudio audio = new AndroidAudio();
    String path;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        audio.start(activity);
        // The copy lets a sound load from a plain path, for which Robolectric's SoundPool returns
        // a positive id, unlike an asset.
        path = new File(activity.getCacheDir(), "click.wav").getPath();
        try (InputStream in = activity.getAssets().open("click.wav")) {
            Files.write(new File(path).toPath(), in.readAllBytes());
        }
    }

    @Test
    public void loadSoundFromAssetsOrFile() {
        // Robolectric's SoundPool answers 0 for an asset (its native load is a no-op); -1 means openFd failed.
        assertNotEquals(-1, audio.loadSound("click.wav"));
        assertTrue(audio.loadSound(path) > 0);
        assertEquals(-1, audio.loadSound("missing.wav"));
    }

    @Test
    public void loadSoundClosesTheAsset() {
        List<AssetFileDescriptor> loaded = new ArrayList<>();
        // Swapping in a pool subclass that keeps every descriptor it is handed lets the test
        // inspect the asset after loadSound returns; this relies on soundPool being reachable from
        // the test's package.
        audio.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0) {
            @Override
            public int load(AssetFileDescriptor asset, int priority) {
                loaded.add(asset);
                return super.load(asset, priority);
            }
        };
        audio.loadSound("click.wav");
        // loadSound must close the asset descriptor after handing it to the pool, so its file
        // descriptor is no longer valid.
        assertFalse(loaded.get(0).getParcelFileDescriptor().getFileDescriptor().valid());
    }

    @Test
    public void playSoundOnceThenStopAndUnload() {
        int sound = audio.loadSound(path);
        // The single volume 0.5 is applied to both channels with priority 0, loop 0 and rate 1, as
        // the recorded Playback shows, and the first stream id is 1.
        int stream = audio.playSound(sound, 0.5f, true);
        assertEquals(1, stream);
        assertEquals(List.of(new Playback(sound, 0.5f, 0.5f, 0, 0, 1f)),
                shadowOf(audio.soundPool).getPathPlaybacks(path));
        // Robolectric records neither stop nor unload: these only show that the calls go through.
        audio.stopSound(stream);
        audio.unloadSound(sound);
    }
}
