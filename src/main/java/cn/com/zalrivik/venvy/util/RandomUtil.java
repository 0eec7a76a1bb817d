package cn.com.zalrivik.venvy.util;

import java.util.Random;

public final class RandomUtil {
    /**
     * Number of chat avatars the overlay holds (VenvyBaseLayout.mResChatImage).
     */
    public static final int CHAT_IMAGE_COUNT = 6;

    private static final Random RANDOM = new Random();

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Returns 0 to 5. CHAT_IMAGE_COUNT must match the number of chat avatars, or an index can fall
     * outside them.
     */
    public static int randomIndex() {
        return RANDOM.nextInt(CHAT_IMAGE_COUNT);
    }

    /**
     * 8 random letters or digits, appended to utctime for the request identity.
     */
    public static String randomString() {
        StringBuilder builder = new StringBuilder();
        // Each of the 8 characters is drawn on its own from 62 choices, so there are 62^8 possible
        // strings.
        for (int i = 0; i < 8; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
