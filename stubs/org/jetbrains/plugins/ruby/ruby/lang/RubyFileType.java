// Stand-in for the host IDE: the Ruby file type.
package org.jetbrains.plugins.ruby.ruby.lang;

public enum RubyFileType {
    RUBY(".rb");

    public final String extension;

    RubyFileType(String extension) {
        this.extension = extension;
    }
}
