// Stand-in for the KSY push SDK's surface-texture listener type (obfuscated streamer.i), handed to the engine. The
// engine stand-in renders nothing, so it never calls one.
package com.ralviria.recordlib.service.streamer;

public interface i {
}
