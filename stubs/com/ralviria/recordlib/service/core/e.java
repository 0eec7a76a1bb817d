// Stand-in for the KSY push SDK's pause task (obfuscated core.e): closes the engine's camera preview.
package com.ralviria.recordlib.service.core;

class e implements Runnable {
    private final KSYHardwareStreamer mStreamer;

    e(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void run() {
        if (mStreamer.mRecorder != null) {
            mStreamer.mRecorder.f();
        }
    }
}
