/*
 * Builds random strings of ASCII letters and digits with SecureRandom.
 */
package com.taltedex.speedtest.utils;

import java.security.SecureRandom;

public class RandomUtils {

    public static SecureRandom random = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // For each char a coin flip picks letter or digit. A letter then picks upper or lower
            // case, so each of the 52 letters has odd 1/104 and each digit 1/20. A length of zero
            // or less gives an empty string.
            boolean ch = random.nextInt(2) % 2 == 0;
            if (ch) {
                int k = random.nextInt(2) % 2 == 0 ? 65 : 97;
                sb.append((char) (random.nextInt(26) + k));
            } else {
                sb.append(Integer.toString(random.nextInt(10)));
            }
        }
        return sb.toString();
    }

}
