/*
 * Returns a random int from min up to but not including max, or max itself when max is not above
 * min.
 */
package app.proxy.util;

import java.util.Random;

public class RandomUtil {

    public static int randomInt(int min, int max) {
        if (max <= min) {
            return max;
        }
        return new Random().nextInt(max - min) + min;
    }

}
