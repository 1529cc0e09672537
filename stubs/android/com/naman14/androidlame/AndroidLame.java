/*
 * Stand-in for AndroidLame (com.naman14.androidlame, a JNI build of LAME; not served on Maven
 * Central): a small pure-Java MP3 encoder for what the app records, 8 kHz mono 16-bit PCM, written
 * as MPEG-2.5 Layer III frames at a constant bit rate (8..160 kbit/s).
 *
 * It runs the Layer III analysis (32-band polyphase filter bank, 18-line MDCT with the sine
 * window, alias reduction) and codes every line with the count1 table B as -1, 0 or +1 times its
 * band's level, set by the global gain and a scale factor per band. That is coarse but valid
 * Layer III that every decoder plays; a frame's unused bytes are padding.
 */
package com.naman14.androidlame;

public class AndroidLame {

    private static final int SAMPLE_RATE = 8000;
    private static final int FRAME_SAMPLES = 576;
    private static final int[] BITRATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /** Scale factor band edges of long blocks at 8 kHz. */
    private static final int[] SFB_LONG = {0, 12, 24, 36, 48, 60, 72, 88, 108, 132, 160, 192, 232, 280,
            336, 400, 476, 566, 568, 570, 572, 574, 576};
    /** scalefac_compress 399 gives scale factor lengths 4,4,3,3 for the band groups of 6,5,5,5. */
    private static final int SCALEFAC_COMPRESS = 399;
    private static final int[] SFB_BITS = {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
    private static final int SCALEFAC_BITS = 74;
    /** Level of the coded lines against the encoder's spectrum, found by decoding test tones. */
    private static final double GAIN = 2.0;

    private static final double[] C = new double[512];
    private static final double[][] M = new double[32][64];
    private static final double[][] MDCT = new double[18][36];
    private static final double[] CS = new double[8];
    private static final double[] CA = new double[8];

    static {
        // Prototype low-pass of the polyphase bank: amplitude 1/sqrt(2) at pi/64, so neighbouring
        // bands add up to unit power; taken from its frequency response and Hann-windowed.
        double wc = Math.PI / 64;
        double delta = Math.PI / 128;
        int steps = 2048;
        double top = wc + delta;
        for (int n = 0; n < 512; n++) {
            int m = n - 256;
            double sum = 0;
            for (int s = 0; s < steps; s++) {
                double w = (s + 0.5) * top / steps;
                double h = w <= wc - delta ? 1 : Math.cos(Math.PI / 2 * (w - (wc - delta)) / (2 * delta));
                sum += h * Math.cos(w * m);
            }
            double window = 0.5 - 0.5 * Math.cos(2 * Math.PI * n / 512);
            C[n] = sum * top / steps / Math.PI * window * ((n / 64) % 2 == 0 ? 1 : -1);
        }
        for (int i = 0; i < 32; i++) {
            for (int k = 0; k < 64; k++) {
                M[i][k] = Math.cos((2 * i + 1) * (k - 16) * Math.PI / 64);
            }
        }
        for (int k = 0; k < 18; k++) {
            for (int n = 0; n < 36; n++) {
                MDCT[k][n] = Math.sin(Math.PI / 36 * (n + 0.5))
                        * Math.cos(Math.PI / 72 * (2 * n + 1 + 18) * (2 * k + 1)) / 9;
            }
        }
        double[] ci = {-0.6, -0.535, -0.33, -0.185, -0.095, -0.041, -0.0142, -0.0037};
        for (int i = 0; i < 8; i++) {
            double sq = Math.sqrt(1 + ci[i] * ci[i]);
            CS[i] = 1 / sq;
            CA[i] = ci[i] / sq;
        }
    }

    private final int bitrateIndex;
    private final int frameBytes;
    private final double[] fifo = new double[512];
    private final double[][] previous = new double[32][18];
    private final double[] pcm = new double[FRAME_SAMPLES];
    private int pending;

    AndroidLame(LameBuilder builder) {
        int outRate = builder.outSampleRate != 0 ? builder.outSampleRate : builder.inSampleRate;
        if (outRate != SAMPLE_RATE || builder.inSampleRate != SAMPLE_RATE) {
            throw new IllegalArgumentException("only 8000 Hz in and out is supported");
        }
        if (builder.outChannels != 1) {
            throw new IllegalArgumentException("only mono output is supported");
        }
        int index = 0;
        for (int i = 1; i < BITRATES.length; i++) {
            if (BITRATES[i] == builder.outBitrate) {
                index = i;
            }
        }
        if (index == 0) {
            throw new IllegalArgumentException("unsupported bit rate " + builder.outBitrate);
        }
        bitrateIndex = index;
        frameBytes = 72 * BITRATES[index] * 1000 / SAMPLE_RATE;
    }

    /**
     * Takes samples frames of 16-bit PCM (the two channels are mixed to mono) and writes the
     * finished MP3 frames to mp3buf; returns the number of bytes written.
     */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int written = 0;
        for (int i = 0; i < samples; i++) {
            pcm[pending++] = (bufferLeft[i] + bufferRight[i]) / 2.0 / 32768.0;
            if (pending == FRAME_SAMPLES) {
                written += encodeFrame(mp3buf, written);
                pending = 0;
            }
        }
        return written;
    }

    /** Writes out the samples still held, padded with silence, and the filter bank's tail. */
    public int flush(byte[] mp3buf) {
        int written = 0;
        for (int frame = 0; frame < 2; frame++) {
            while (pending < FRAME_SAMPLES) {
                pcm[pending++] = 0;
            }
            written += encodeFrame(mp3buf, written);
            pending = 0;
        }
        return written;
    }

    public void close() {
        pending = 0;
        java.util.Arrays.fill(fifo, 0);
        for (double[] band : previous) {
            java.util.Arrays.fill(band, 0);
        }
    }

    private int encodeFrame(byte[] out, int offset) {
        double[] xr = analyse();
        int[] q = new int[FRAME_SAMPLES];
        int[] scalefac = new int[21];
        int globalGain = quantize(xr, q, scalefac);

        BitWriter bits = new BitWriter(out, offset, frameBytes);
        // Header: sync, MPEG-2.5, Layer III, no CRC, bit rate, 8 kHz, no padding, mono, original.
        bits.put(0x7FF, 11);
        bits.put(0, 2);
        bits.put(1, 2);
        bits.put(1, 1);
        bits.put(bitrateIndex, 4);
        bits.put(2, 2);
        bits.put(0, 1);
        bits.put(0, 1);
        bits.put(3, 2);
        bits.put(0, 2);
        bits.put(0, 1);
        bits.put(1, 1);
        bits.put(0, 2);
        // Side information of the one granule; no bit reservoir, all lines in the count1 region.
        int huffmanBits = count1Bits(q);
        bits.put(0, 8);
        bits.put(0, 1);
        bits.put(SCALEFAC_BITS + huffmanBits, 12);
        bits.put(0, 9);
        bits.put(globalGain, 8);
        bits.put(SCALEFAC_COMPRESS, 9);
        bits.put(0, 1);
        bits.put(0, 15);
        bits.put(0, 4);
        bits.put(0, 3);
        bits.put(1, 1);
        bits.put(1, 1);
        // Main data: scale factors, then quadruples coded with table B and their signs.
        for (int sfb = 0; sfb < 21; sfb++) {
            bits.put(scalefac[sfb], SFB_BITS[sfb]);
        }
        int end = lastQuad(q);
        for (int i = 0; i < end; i += 4) {
            int value = (q[i] != 0 ? 8 : 0) | (q[i + 1] != 0 ? 4 : 0) | (q[i + 2] != 0 ? 2 : 0) | (q[i + 3] != 0 ? 1 : 0);
            bits.put(15 - value, 4);
            for (int j = i; j < i + 4; j++) {
                if (q[j] != 0) {
                    bits.put(q[j] < 0 ? 1 : 0, 1);
                }
            }
        }
        return frameBytes;
    }

    /** Spectrum of the 576 held samples: polyphase bank, MDCT, alias reduction. */
    private double[] analyse() {
        double[][] sub = new double[18][32];
        double[] y = new double[64];
        for (int ts = 0; ts < 18; ts++) {
            System.arraycopy(fifo, 0, fifo, 32, 480);
            for (int j = 0; j < 32; j++) {
                fifo[31 - j] = pcm[ts * 32 + j];
            }
            for (int k = 0; k < 64; k++) {
                double sum = 0;
                for (int j = 0; j < 8; j++) {
                    sum += C[k + 64 * j] * fifo[k + 64 * j];
                }
                y[k] = sum;
            }
            for (int i = 0; i < 32; i++) {
                double sum = 0;
                for (int k = 0; k < 64; k++) {
                    sum += M[i][k] * y[k];
                }
                sub[ts][i] = (i % 2 == 1 && ts % 2 == 1) ? -sum : sum;
            }
        }
        double[] xr = new double[FRAME_SAMPLES];
        double[] z = new double[36];
        for (int sb = 0; sb < 32; sb++) {
            for (int n = 0; n < 18; n++) {
                z[n] = previous[sb][n];
                z[n + 18] = sub[n][sb];
                previous[sb][n] = sub[n][sb];
            }
            for (int k = 0; k < 18; k++) {
                double sum = 0;
                for (int n = 0; n < 36; n++) {
                    sum += MDCT[k][n] * z[n];
                }
                xr[sb * 18 + k] = sum * GAIN;
            }
        }
        for (int sb = 1; sb < 32; sb++) {
            for (int i = 0; i < 8; i++) {
                int up = sb * 18 - 1 - i;
                int down = sb * 18 + i;
                double bu = xr[up];
                double bd = xr[down];
                xr[up] = bu * CS[i] + bd * CA[i];
                xr[down] = bd * CS[i] - bu * CA[i];
            }
        }
        return xr;
    }

    /**
     * Sets each line to -1, 0 or +1 of its band's level, choosing the global gain from the
     * loudest band and a scale factor per band (each step halves the level); widens the zero zone
     * until the lines fit in the frame. Returns the global gain.
     */
    private int quantize(double[] xr, int[] q, int[] scalefac) {
        double[] level = new double[21];
        double loudest = 0;
        for (int sfb = 0; sfb < 21; sfb++) {
            level[sfb] = bandLevel(xr, SFB_LONG[sfb], SFB_LONG[sfb + 1]);
            loudest = Math.max(loudest, level[sfb]);
        }
        if (loudest < 1e-9) {
            return 0;
        }
        int globalGain = (int) Math.ceil(210 + 4 * Math.log(loudest) / Math.log(2));
        globalGain = Math.max(0, Math.min(255, globalGain));
        double global = Math.pow(2, (globalGain - 210) / 4.0);
        double[] step = new double[21];
        for (int sfb = 0; sfb < 21; sfb++) {
            int max = (1 << SFB_BITS[sfb]) - 1;
            int sf = level[sfb] <= 0 ? max
                    : (int) Math.round(Math.log(global / level[sfb]) / Math.log(2));
            scalefac[sfb] = Math.max(0, Math.min(max, sf));
            step[sfb] = global / (1 << scalefac[sfb]);
        }
        int budget = (frameBytes - 13) * 8 - SCALEFAC_BITS;
        for (double threshold = 0.5; ; threshold *= 1.25) {
            for (int sfb = 0; sfb < 21; sfb++) {
                for (int i = SFB_LONG[sfb]; i < SFB_LONG[sfb + 1]; i++) {
                    q[i] = Math.abs(xr[i]) > threshold * step[sfb] ? (xr[i] < 0 ? -1 : 1) : 0;
                }
            }
            q[574] = 0;
            q[575] = 0;
            if (count1Bits(q) <= budget) {
                return globalGain;
            }
        }
    }

    /**
     * The level that codes the band best as -1, 0 or +1 times it: the mean size of the lines
     * above half the level, found by a few rounds from the band's peak.
     */
    private static double bandLevel(double[] xr, int from, int to) {
        double level = 0;
        for (int i = from; i < to; i++) {
            level = Math.max(level, Math.abs(xr[i]));
        }
        for (int round = 0; round < 4 && level > 0; round++) {
            double sum = 0;
            int count = 0;
            for (int i = from; i < to; i++) {
                if (Math.abs(xr[i]) > level / 2) {
                    sum += Math.abs(xr[i]);
                    count++;
                }
            }
            level = sum / count;
        }
        return level;
    }

    private static int lastQuad(int[] q) {
        int end = q.length;
        while (end > 0 && q[end - 1] == 0) {
            end--;
        }
        return (end + 3) / 4 * 4;
    }

    private static int count1Bits(int[] q) {
        int end = lastQuad(q);
        int bits = end;
        for (int i = 0; i < end; i++) {
            if (q[i] != 0) {
                bits++;
            }
        }
        return bits;
    }

    /** Writes bits most significant first into a zeroed frame. */
    private static final class BitWriter {
        private final byte[] out;
        private final int start;
        private int position;

        BitWriter(byte[] out, int start, int length) {
            this.out = out;
            this.start = start;
            java.util.Arrays.fill(out, start, start + length, (byte) 0);
        }

        void put(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                if (((value >> i) & 1) != 0) {
                    out[start + position / 8] |= (byte) (0x80 >> (position % 8));
                }
                position++;
            }
        }
    }
}
