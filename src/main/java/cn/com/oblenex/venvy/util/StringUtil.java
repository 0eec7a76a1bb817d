package cn.com.oblenex.venvy.util;

import java.util.Random;

public final class StringUtil {

    private static final Random RANDOM = new Random();

    /**
     * Returns 8 characters picked at random from the given ones.
     */
    public static String fromChars(char[] chars) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // chars must not be empty, because nextInt(0) throws IllegalArgumentException.
            builder.append(chars[RANDOM.nextInt(chars.length)]);
        }
        return builder.toString();
    }
}
