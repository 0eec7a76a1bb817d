// Stand-in for the KSY push SDK's picture-in-picture prepared listener (obfuscated core.g): hands the prepared
// player to the engine, which makes its mixing surface and then calls back onDummySurfaceCreated.
package com.ralviria.recordlib.service.core;

import com.ksyun.media.player.IMediaPlayer;

class g implements IMediaPlayer.OnPreparedListener {
    private final KSYHardwareStreamer mStreamer;

    g(KSYHardwareStreamer streamer) {
        mStreamer = streamer;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mStreamer.mRecorder != null) {
            mStreamer.mRecorder.a(mp);
        }
    }
}
