package util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// Root on the device: whether an su binary stands where Android's root tools put it, and running a
// shell command through it.
public final class RootChecker {
    private static final String[] SU_PLACES = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private RootChecker() {
    }

    private static String su() {
        for (String place : SU_PLACES) {
            if (new File(place).exists()) {
                return place;
            }
        }
        return null;
    }

    public static boolean hasRoot() {
        return su() != null;
    }

    // The command's output, or null where no root shell ran it (no su, or the user refused it).
    public static String run(String command) {
        if (!hasRoot()) {
            return null;
        }
        try {
            Process process = new ProcessBuilder(su(), "-c", command).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return process.waitFor() == 0 ? out.toString() : null;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
