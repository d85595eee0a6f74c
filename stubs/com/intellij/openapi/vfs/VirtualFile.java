// Stand-in for the host IDE.
package com.intellij.openapi.vfs;

import java.io.File;
import java.util.Arrays;

public class VirtualFile {
    private final File file;

    public VirtualFile(File file) {
        this.file = file;
    }

    /**
     * Uses the platform's separator; IntelliJ's VirtualFile paths always use forward slashes.
     */
    public String getPath() {
        return file.getPath();
    }

    public String getName() {
        return file.getName();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public VirtualFile[] getChildren() {
        File[] files = file.listFiles();
        return files == null ? new VirtualFile[0] : Arrays.stream(files).map(VirtualFile::new).toArray(VirtualFile[]::new);
    }
}
