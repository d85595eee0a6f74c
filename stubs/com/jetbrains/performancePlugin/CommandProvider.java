// Stand-in for the host IDE.
package com.jetbrains.performancePlugin;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;

import java.util.List;

public interface CommandProvider {
    List<Pair<String, CreateCommand>> getCommands(Project project);
}
