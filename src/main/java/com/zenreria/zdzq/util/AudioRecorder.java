/*
 * Records the microphone to a caller-set file as 3GPP with AMR narrowband audio, and keeps a
 * static level value that callers smooth from raw readings. Call setOutputFile before start. stop
 * releases the MediaRecorder and resets level; discard also deletes the file and forgets it.
 * getAmplitude reads the recorder's peak, or returns fixed fallbacks when no recorder exists.
 */
package com.zenreria.zdzq.util;

import android.media.MediaRecorder;

import com.zenreria.pickmedialib.FileUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    /**
     * Static, so every instance and caller share one value; stop puts it back to 40.
     */
    public static float level = 40;
    /**
     * Starts from level's initial 40 and is not reset by stop, so smoothing continues from the
     * last smoothed value.
     */
    private static float smoothedLevel = level;
    public File outputFile;
    public boolean recording;
    public static int initialValue = Integer.MIN_VALUE;
    private MediaRecorder recorder;

    // Moves the smoothed level 20% of the way towards the target, by at least 0.5 per step
    public static void smoothLevel(float targetLevel) {
        // Smoothed 40 with target 50 gives a step of 2, reaching 42. Target 40.2 hits the 0.5
        // floor and moves only 0.1. A target equal to the current value takes the else branch and
        // moves down 0.1.
        float diffLevel = targetLevel - smoothedLevel;
        if (targetLevel > smoothedLevel) {
            diffLevel = Math.max(diffLevel, 0.5f);
        } else {
            diffLevel = Math.min(diffLevel, -0.5f);
        }
        smoothedLevel += diffLevel * 0.2f;
        level = smoothedLevel;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public boolean start() {
        // Without an output file no recorder is created and recording stays false.
        if (outputFile == null) return false;
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, output path, then prepare
            // and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (IOException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // stop releases the recorder built above and sets the field back to null.
            stop();
            e.printStackTrace();
            recording = false;
        }
        return false;
    }

    public void stop() {
        if (recorder != null) {
            // stop() runs only while recording; release() always. MediaRecorder.stop can throw if
            // called right after start, which the catch absorbs.
            if (recording) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
            recording = false;
        }
        level = 40;
    }

    public void discard() {
        stop();
        if (outputFile != null) {
            FileUtils.deleteFile(outputFile.getAbsolutePath());
            outputFile = null;
        }
    }

    public float getAmplitude() {
        if (recorder != null) {
            try {
                // getMaxAmplitude gives the peak since the previous call, so the polling rate sets
                // the measuring window. A thrown IllegalArgumentException yields 0.
                return recorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            // 5 is the fixed reading when no recorder exists, distinct from the 0 of a failed
            // read.
            return 5;
        }
    }
}
