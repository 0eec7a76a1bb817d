// Stand-in for the KSY push SDK's stop task (obfuscated core.c): stops the engine's push on the streamer's worker
// thread.
package com.ralviria.recordlib.service.core;

class c implements Runnable {
    private final KSYHardwareStreamer mStreamer;

    c(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void run() {
        mStreamer.mRecorder.c();
        mStreamer.mRecording = false;
    }
}
