/*
 * Robolectric shadow that gives AudioRecord's minimum buffer size as 100 ms of 16-bit samples for
 * the requested channel count.
 */
package com.calravo.testsupport;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shadow: the microphone. Robolectric's AudioRecord gives a minimum buffer size that holds no
 * whole number of 16-bit stereo frames, so the app's recording probe would throw; here the minimum
 * is 100 ms of 16-bit audio (the app's format) in whole frames, as a device gives. It takes the place
 * of Robolectric's own AudioRecord shadow: the rest of AudioRecord runs as it is, its native calls
 * doing nothing and answering success, so the probe starts and stops a recording.
 */
@Implements(AudioRecord.class)
public class ShadowMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        // The rate is divided by ten first: 44100 Hz stereo gives 4410 × 2 × 2 = 17640 bytes, a
        // whole number of 4-byte frames.
        return sampleRate / 10 * channelCount * 2;
    }
}
