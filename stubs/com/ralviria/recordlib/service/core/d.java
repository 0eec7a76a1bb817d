// Stand-in for the KSY push SDK's resume task (obfuscated core.d): reopens the engine's camera preview.
package com.ralviria.recordlib.service.core;

class d implements Runnable {
    private final KSYHardwareStreamer mStreamer;

    d(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void run() {
        mStreamer.mRecorder.e();
    }
}
