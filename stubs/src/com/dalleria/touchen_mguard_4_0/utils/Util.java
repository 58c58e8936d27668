// Stand-in for the mGuard SDK's Util (not served): file helpers of its downloader.
package com.dalleria.touchen_mguard_4_0.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class Util {
    private Util() {
    }

    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
