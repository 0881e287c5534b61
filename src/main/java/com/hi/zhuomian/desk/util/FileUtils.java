/*
 * Deletes files or whole folder trees and copies single files, reporting success as a boolean
 * instead of throwing.
 */
package com.hi.zhuomian.desk.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    /** Deletes a file or a whole folder; true when it is gone. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete removes only empty folders. A path that never
            // existed also returns true.
            for (File child : children) deleteFile(child.getAbsolutePath());
        }
        file.delete();
        return !file.exists();
    }

    /** True when the copy is made. */
    public static boolean copyFile(String from, String to) {
        try {
            // REPLACE_EXISTING overwrites a file already at the destination. A missing parent
            // folder of the destination makes the copy return false.
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
