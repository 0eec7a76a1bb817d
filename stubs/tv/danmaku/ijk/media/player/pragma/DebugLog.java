// Stand-in for ijkplayer's debug log (tv.danmaku.ijk.media.player.pragma): writes to android.util.Log.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

public class DebugLog {
    /**
     * Always logs here; ijkplayer checks a debug flag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void dfmt(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
