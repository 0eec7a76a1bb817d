package cn.com.oblenex.venvy.util;

import android.text.TextUtils;

public final class QualityUtils {

    /**
     * Index (0 = 1080P ... 4 = 240P) of the first quality that has a URL, searched from 1080P down
     * when highToLow is set and from 240P up otherwise; -1 when none has one.
     */
    public static int getQualityIndex(String m1080P, String m720P, String m480P, String m320P, String m240P, boolean highToLow) {
        String[] urls = {m1080P, m720P, m480P, m320P, m240P};
        for (int i = 0; i < urls.length; i++) {
            // The returned index keeps the 1080P-first order either way. With highToLow false, i =
            // 0 checks index 4, which is 240P.
            int index = highToLow ? i : urls.length - 1 - i;
            // An empty string counts as missing, the same as null.
            if (!TextUtils.isEmpty(urls[index])) {
                return index;
            }
        }
        return -1;
    }
}
