package fileutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// Copies a file into a folder under its own name.
public final class FileCopier {
    private FileCopier() {
    }

    public static void copy(String from, String toDir) throws IOException {
        File source = new File(from);
        Files.copy(source.toPath(), new File(toDir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
