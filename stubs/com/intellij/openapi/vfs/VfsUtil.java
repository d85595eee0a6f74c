// Stand-in for the host IDE: hidden (dot) entries count as ignored.
package com.intellij.openapi.vfs;

import java.util.function.Predicate;

public class VfsUtil extends VfsUtilCore {
    public static boolean processFileRecursivelyWithoutIgnored(VirtualFile root, Predicate<VirtualFile> processor) {
        if (!processor.test(root)) {
            return false;
        }
        for (VirtualFile child : root.getChildren()) {
            // Skips by dot name alone; IntelliJ checks its ignored-files settings.
            if (!child.getName().startsWith(".") && !processFileRecursivelyWithoutIgnored(child, processor)) {
                return false;
            }
        }
        return true;
    }
}
