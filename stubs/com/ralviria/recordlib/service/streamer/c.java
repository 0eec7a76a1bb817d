// Stand-in for the KSY push SDK's mixer callback (obfuscated streamer.c): the engine calls it once the surface that
// takes the picture-in-picture player's video exists.
package com.ralviria.recordlib.service.streamer;

public interface c {
    void onDummySurfaceCreated();
}
