/*
 * Stand-in for AndroidLame (com.naman14.androidlame, a JNI build of LAME; not served on Maven
 * Central): hands the app's 16-bit PCM on to jump3r, the Java port of LAME served on Maven
 * Central, and returns the MP3 bytes it writes.
 */
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class AndroidLame {

    private final LameEncoder encoder;
    private final int channels;
    private final byte[] out;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        out = new byte[encoder.getMP3BufferSize()];
    }

    /** Encodes samples frames of 16-bit PCM; writes the MP3 bytes to mp3buf and returns their count. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        int i = 0;
        for (int s = 0; s < samples; s++) {
            i = put(pcm, i, bufferLeft[s]);
            if (channels == 2) {
                i = put(pcm, i, bufferRight[s]);
            }
        }
        int written = 0;
        int chunk = encoder.getPCMBufferSize();
        for (int offset = 0; offset < pcm.length; offset += chunk) {
            int n = encoder.encodeBuffer(pcm, offset, Math.min(chunk, pcm.length - offset), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Writes out what the encoder still holds. */
    public int flush(byte[] mp3buf) {
        int n = encoder.encodeFinish(out);
        System.arraycopy(out, 0, mp3buf, 0, n);
        return n;
    }

    public void close() {
        encoder.close();
    }

    private static int put(byte[] pcm, int i, short sample) {
        pcm[i] = (byte) sample;
        pcm[i + 1] = (byte) (sample >> 8);
        return i + 2;
    }
}
