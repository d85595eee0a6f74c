// Stand-in for the host IDE: accepts the files of one file type.
package com.intellij.util.indexing;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

public class DefaultFileTypeSpecificInputFilter {
    private final RubyFileType fileType;

    public DefaultFileTypeSpecificInputFilter(RubyFileType fileType) {
        this.fileType = fileType;
    }

    public boolean acceptInput(VirtualFile file) {
        return !file.isDirectory() && file.getName().endsWith(fileType.extension);
    }
}
