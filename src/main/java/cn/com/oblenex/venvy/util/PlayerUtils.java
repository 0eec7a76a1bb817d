/*
 * Classifies the device as low-memory from the total RAM figure in the Linux /proc/meminfo file.
 */
package cn.com.oblenex.venvy.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class PlayerUtils {



    public static boolean isLowMemory() {
        // The kB value divided by 1024 gives MB, truncated. For example, 1,024,000 kB gives 1000,
        // which counts as low, while 2,048,000 kB gives 2000, which does not.
        return readTotalMemory() / 1024 <= 1000;
    }

    // Reads the first line of /proc/meminfo (MemTotal, in kB)
    private static long readTotalMemory() {

        BufferedReader bufReader = null;
        String line = null;
        try {
            bufReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            line = bufReader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Takes the text between the colon and the "k" of "kB", so "MemTotal:  2048000 kB" trims
        // to 2048000.
        return Integer.parseInt(line.substring(line.indexOf(':') + 1, line.indexOf('k')).trim());
    }
}
