/*
 * Adds one tick to the recorder per LoopTimer trigger and stops the recording when the count
 * reaches maxDuration; with the default 120, the 120th tick stops it, and 120 still passes
 * isDurationValid.
 */
package com.melnelio.dwjx.ui.course.audio;

import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;

final class RecorderTickListener implements LoopTimer.TaskListener {
    private final AudioRecorder recorder;

    private RecorderTickListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public static LoopTimer.TaskListener create(AudioRecorder recorder) {
        return new RecorderTickListener(recorder);
    }

    public void onTrigger() {
        recorder.elapsedTicks++;

        if (recorder.elapsedTicks >= recorder.maxDuration) {
            AppLogger.d("已达到最大录制时间");
            recorder.stopRecording();
        }
    }
}
