// Stand-in for the KSY push SDK's start task (obfuscated core.b): starts the engine's push on the streamer's
// worker thread and records whether it runs.
package com.ralviria.recordlib.service.core;

class b implements Runnable {
    private final KSYHardwareStreamer mStreamer;

    b(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void run() {
        mStreamer.mRecording = mStreamer.mRecorder.b();
        if (mStreamer.mRecording) {
            mStreamer.mStartedBefore = true;
        }
    }
}
