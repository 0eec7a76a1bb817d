/*
 * Decides whether a path names a video by its lowercase extension.
 */
package com.welrira.videojjsdk.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按扩展名判断文件类型
 */
public class MediaFile {

    private static final List<String> VIDEO_TYPES = Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "avi", "mkv", "mov", "flv", "wmv", "asf", "rm", "rmvb", "ts", "webm", "mpg", "mpeg");

    public static boolean isVideoFileType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // "clip.MP4" gives "mp4" and true. A trailing dot gives an empty extension and false. A
        // dot only in a directory name, as in "/a.b/file", gives "b/file" and false.
        return VIDEO_TYPES.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
