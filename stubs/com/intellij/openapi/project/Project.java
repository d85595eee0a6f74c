// Stand-in for the host IDE: a folder on disk.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

public class Project {
    private final VirtualFile baseDir;

    public Project(File folder) {
        baseDir = new VirtualFile(folder.getAbsoluteFile());
    }

    public VirtualFile getBaseDir() {
        return baseDir;
    }
}
