/*
 * Attached by CaptureActivity to its beep MediaPlayer, so that after each beep finishes the player
 * is back at position 0, ready for the next successful decode.
 */
package app.mobile.client.scan.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep sound when playback completes
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
