/*
 * Stand-in for AndroidLame (com.naman14.androidlame, a JNI build of LAME; not served on Maven
 * Central): collects the encoder settings and builds the encoder.
 */
package com.naman14.androidlame;

public class LameBuilder {

    int inSampleRate = 8000;
    /**
     * Never read in this stub; the library passes it to LAME as the output sample rate.
     */
    int outSampleRate;
    int outChannels = 1;
    int outBitrate = 32;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    /** In kbit/s. */
    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
