/*
 * Records 16-bit mono microphone audio at 8000 Hz and encodes it with LAME into a 32 kbps mono MP3
 * file. startRecording builds a new AudioRecord and encoder, starts a LoopTimer whose ticks
 * RecorderTickListener counts in elapsedTicks, opens the file and starts a thread. That thread
 * reads PCM blocks and appends their MP3 bytes while recording is true. stopRecording, called by
 * the client or at maxDuration, stops timer and thread, flushes the encoder, frees everything and
 * reports the path and tick count, with an empty path unless the count lies within the limits.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records microphone audio and encodes it to an MP3 file.
 */
public class AudioRecorder {

    private static final int SAMPLE_RATE = 8000;
    private AudioRecord audioRecord;
    private AndroidLame encoder;
    /**
     * Minimum buffer size in bytes for this format; the capture loop uses it as the number of
     * shorts per read, and startRecording doubles it for the AudioRecord.
     */
    private int bufferSize;
    private byte[] mp3Buffer;
    private File outputFile;
    private DataOutputStream outputStream;
    /**
     * Clearing it ends the capture loop, and it makes stopRecording act only once per recording.
     */
    private boolean recording;
    private Thread recordThread;
    private static AudioRecorder instance;

    private final int defaultMinDuration = 3;
    private final int defaultMaxDuration = 120;

    private int minDuration = 3;
    /**
     * Package-private so RecorderTickListener can read the limit and advance the count.
     */
    int maxDuration = 120;
    int elapsedTicks;

    private LoopTimer timer;
    private RecordCompleteListener completeListener;

    public interface RecordCompleteListener {
        void onRecordCompleteListener(String recordPath, int totalTicks);
    }

    private AudioRecorder() {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    private Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            int bytesEncoded;
            // 8000 × 10 = 80000 shorts, so mp3Buffer gets 7200 + 80000 × 2 × 1.25 = 207200 bytes.
            short[] buffer = new short[SAMPLE_RATE * 10];
            mp3Buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();

                while (recording) {
                    if (audioRecord != null) {
                        AppLogger.d("reading to short array buffer, buffer sze- " + bufferSize);
                        // A zero or negative result, including AudioRecord's negative error codes,
                        // ends the loop.
                        int bytesRead = audioRecord.read(buffer, 0, bufferSize);
                        AppLogger.d("bytes read=" + bytesRead);
                        if (bytesRead > 0) {
                            // Encode into MP3
                            AppLogger.d("encoding bytes to mp3 buffer..");
                            // The mono samples are passed as both left and right input; a positive
                            // result is the number of MP3 bytes now in mp3Buffer.
                            bytesEncoded = encoder.encode(buffer, buffer, bytesRead, mp3Buffer);
                            AppLogger.d("bytes encoded=" + bytesEncoded);
                            if (bytesEncoded > 0) {
                                try {
                                    outputStream.write(mp3Buffer, 0, bytesEncoded);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                // recording is already true here, so stopRecording runs its full teardown for an
                // AudioRecord that failed to initialise.
                stopRecording();
            }
        }
    };

    private void startRecordingThread() {
        recording = true;

        if (recordThread == null) {
            recordThread = new Thread(recordTask);
            recordThread.start();
        }
    }

    private void stopRecordingThread() {
        try {
            recording = false;

            // A thread still running gets 500 ms to leave the loop before it is interrupted; the
            // field is cleared in every path, so the next start creates a new thread.
            if (recordThread != null && Thread.State.RUNNABLE == recordThread.getState()) {

                try {
                    Thread.sleep(500);
                    recordThread.interrupt();
                } catch (Exception e) {
                    recordThread = null;
                }
            }
            recordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recordThread = null;
        }

    }

    /**
     * outputPath must have a parent directory, since getParentFile is dereferenced. An existing
     * file is deleted first, so the append-mode stream starts empty.
     */
    private void openOutputFile(String outputPath) throws Exception {

        this.outputFile = new File(outputPath);

        File parent = outputFile.getParentFile();

        if (!parent.exists()) {
            parent.mkdirs();
        }

        if (outputFile.exists()) {
            outputFile.delete();
        }

        outputFile.createNewFile();
        outputStream = new DataOutputStream(new FileOutputStream(outputFile, true));
    }

    /**
     * elapsedTicks is reset before the timer starts, and the file opens before the thread starts
     * so the loop has a stream. Exceptions here are only printed.
     */
    public void startRecording(String outputPath) {
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        encoder = new LameBuilder().setInSampleRate(SAMPLE_RATE).setOutChannels(1).setOutBitrate(32).setOutSampleRate(SAMPLE_RATE).build();
        timer = LoopTimer.create();
        try {
            elapsedTicks = 0;
            timer.start(1000, RecorderTickListener.create(this));
            openOutputFile(outputPath);
            startRecordingThread();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The timer stops first so no tick re-enters, and the thread is told to stop before the flush
     * writes the encoder's last frames; the listener is told last, after everything is freed.
     */
    public void stopRecording() {
        if (recording) {
            if (timer != null) {
                timer.stop();
                timer = null;
            }

            stopRecordingThread();

            // A short recording is only logged; the file is still finalised and getOutputPath
            // reports it as empty.
            if (this.elapsedTicks < minDuration) {
                AppLogger.d("录制时间小于最小时间,该文件无效");
            }

            AppLogger.d("flushing final mp3buffer");

            int outputMp3buf = encoder.flush(mp3Buffer);
            AppLogger.d("flushed " + outputMp3buf + " bytes");

            if (outputMp3buf > 0) {
                try {
                    AppLogger.d("writing final mp3buffer to outputstream");
                    outputStream.write(mp3Buffer, 0, outputMp3buf);
                    AppLogger.d("closing output stream");
                    outputStream.close();
                    AppLogger.d("Output recording saved in " + this.outputFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (this.audioRecord != null) {
                AppLogger.d("releasing audio recorder");
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }

            AppLogger.d("closing android lame");
            if (encoder != null) {
                encoder.close();
                encoder = null;
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (completeListener != null) {
                completeListener.onRecordCompleteListener(getOutputPath(), elapsedTicks);
            }
        }
    }

    /**
     * With the defaults 3 and 120, 2 ticks is invalid while 3 and 120 are valid.
     */
    public boolean isDurationValid() {
        return elapsedTicks >= minDuration && elapsedTicks <= maxDuration;
    }

    public AudioRecorder setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public String getOutputPath() {
        return outputFile == null || !isDurationValid() ? "" : outputFile.getAbsolutePath();
    }

    public AudioRecorder setRecordCompleteListener(RecordCompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }
}
