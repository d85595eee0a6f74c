// Stand-in for the host IDE.
package com.intellij.openapi.vfs;

import java.io.File;

public class VfsUtilCore {
    public static VirtualFile findRelativeFile(String relativePath, VirtualFile base) {
        File file = new File(base.getPath(), relativePath);
        return file.exists() ? new VirtualFile(file) : null;
    }
}
