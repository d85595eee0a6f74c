// Stand-in for the host IDE: it serves the Ruby resolution index alone.
package com.intellij.psi.stubs;

import com.intellij.openapi.project.Project;

import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyResolutionIndex;

public class StubIndex {
    public static StubIndex getInstance() {
        return new StubIndex();
    }

    public Collection<String> getAllKeys(String key, Project project) {
        return RubyResolutionIndex.read(project).keySet();
    }
}
