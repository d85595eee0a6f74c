// Stand-in for the host IDE.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

public enum Context {
    INSTANCE, CLASS, INSTANCE_PRIVATE, CLASS_PRIVATE
}
