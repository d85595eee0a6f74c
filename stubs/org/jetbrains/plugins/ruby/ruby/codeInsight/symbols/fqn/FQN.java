// Stand-in for the host IDE: a full name, its parts joined by "::".
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn;

public class FQN {
    private final String fullPath;

    private FQN(String fullPath) {
        this.fullPath = fullPath;
    }

    public static FQN of(String fullPath) {
        return new FQN(fullPath);
    }

    public String getShortName() {
        return fullPath.substring(fullPath.lastIndexOf(':') + 1);
    }

    public String getFullPath() {
        return fullPath;
    }
}
