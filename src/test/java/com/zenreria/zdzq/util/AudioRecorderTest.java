/*
 * Tests AudioRecorder on Robolectric's MediaRecorder shadow. The tests cover when start succeeds,
 * the state after stop and discard, releasing the recorder when stop throws, and the smoothing
 * rule on the static level shared by all recorders. Because level is static, each test reads it or
 * resets it through calls instead of assuming a starting value.
 */
package com.zenreria.zdzq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsOnlyIntoAFile() throws Exception {
        AudioRecorder recorder = new AudioRecorder();
        // Without an output file, start is expected to refuse and return false.
        assertFalse(recorder.start());
        // Before any recording, the amplitude is expected to be exactly 5.
        assertEquals(5, recorder.getAmplitude(), 0);

        File file = folder.newFile("noise.3gp");
        recorder.setOutputFile(file);
        assertTrue(recorder.start());
        // recording and outputFile are package-visible fields, so their state can be read here
        // directly.
        assertTrue(recorder.recording);
        // Robolectric's recorder reports no sound.
        assertEquals(0, recorder.getAmplitude(), 0);

        // The level is pushed toward 90 just before stop, so the next assertion shows that stop
        // sets it to 40 whatever it was.
        AudioRecorder.smoothLevel(90);
        recorder.stop();
        assertFalse(recorder.recording);
        assertEquals(40, AudioRecorder.level, 0);

        assertTrue(recorder.start());
        // discard is expected to delete the file and clear the output path, so the next start
        // fails again.
        recorder.discard();
        assertFalse(file.exists());
        assertNull(recorder.outputFile);
        assertFalse(recorder.start());
    }

    /** A device's recorder that fails to stop when nothing was recorded yet. */
    @Implements(MediaRecorder.class)
    public static class ShadowStopFailingRecorder extends ShadowMediaRecorder {
        /**
         * Keeps the shadow of the last stopped recorder so the test can read its state after
         * AudioRecorder has let go of it.
         */
        static ShadowStopFailingRecorder last;

        @Implementation
        @Override
        protected void stop() {
            last = this;
            // Throwing from stop imitates a device that fails when stop follows start with nothing
            // recorded.
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @Config(shadows = ShadowStopFailingRecorder.class)
    public void releasesTheRecorderWhenStopRightAfterStartFails() throws Exception {
        AudioRecorder recorder = new AudioRecorder();
        recorder.setOutputFile(folder.newFile("short.3gp"));
        assertTrue(recorder.start());
        recorder.stop();
        assertFalse(recorder.recording);
        // Even though stop threw, the recorder must end in the released state.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowStopFailingRecorder.last.getState());
    }

    @Test
    public void smoothLevelStepsAFifthOfTheWayByAtLeastATenth() {
        // The static level may start anywhere, so this call's result becomes the base and each
        // later target is measured from it.
        AudioRecorder.smoothLevel(60);
        float level = AudioRecorder.level;
        // A gap of 10 moves the level by a fifth, which is 2.
        AudioRecorder.smoothLevel(level + 10);
        assertEquals(level + 2, AudioRecorder.level, 1e-4);
        // A fifth of 0.2 is 0.04, which is below the smallest step, so the level moves by 0.1 to
        // base + 2.1.
        AudioRecorder.smoothLevel(AudioRecorder.level + 0.2f);
        assertEquals(level + 2.1f, AudioRecorder.level, 1e-4);
        // A gap of -5 moves the level down by a fifth, which is 1, to base + 1.1.
        AudioRecorder.smoothLevel(AudioRecorder.level - 5);
        assertEquals(level + 1.1f, AudioRecorder.level, 1e-4);
        // A target equal to the level still moves it down by the smallest step, from base + 1.1 to
        // base + 1.
        AudioRecorder.smoothLevel(AudioRecorder.level);
        assertEquals(level + 1, AudioRecorder.level, 1e-4);
    }
}
