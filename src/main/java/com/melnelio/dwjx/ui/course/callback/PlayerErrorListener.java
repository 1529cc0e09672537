/*
 * Receives AudioPlayer failures: missing input, data-source exceptions and MediaPlayer errors.
 */
package com.melnelio.dwjx.ui.course.callback;

public interface PlayerErrorListener {
    void playerError(Exception e);
}
