// Stand-in for the KSY push SDK's camera proxy (obfuscated util.a), the handle the engine gives out for its camera.
// The camera is a device: the stand-in has no members, as no caller uses any.
package com.ralviria.recordlib.service.util;

public class a {
}
