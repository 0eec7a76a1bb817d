// Stand-in for the KSY push SDK's release task (obfuscated core.f): stops push and preview, releases the engine
// and the picture-in-picture player.
package com.ralviria.recordlib.service.core;

class f implements Runnable {
    private final KSYHardwareStreamer mStreamer;

    f(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void run() {
        if (mStreamer.mRecorder != null) {
            mStreamer.mRecorder.g();
        }
        if (mStreamer.mKsyMediaPlayer != null) {
            mStreamer.mKsyMediaPlayer.release();
        }
        mStreamer.mRecording = false;
    }
}
