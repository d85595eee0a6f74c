/*
 * Registers the four Ruby performance commands with the performance plugin by pairing each
 * command's PREFIX with a factory. Each factory receives the command text and line and passes
 * them, together with this project, to the matching constructor.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.performancePlugin.CommandProvider;
import com.jetbrains.performancePlugin.CreateCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RubyPerformanceCommands implements CommandProvider {
    @NotNull
    @Override
    public List<Pair<String, CreateCommand>> getCommands(@NotNull Project project) {
        // The lambdas capture project, so each factory builds commands for the project the list
        // was requested for.
        return ContainerUtil.list(
                Pair.create(GetSymbolMembers.PREFIX, (s, l) -> new GetSymbolMembers(project, s, l)),
                Pair.create(GetAncestors.PREFIX, (s, l) -> new GetAncestors(project, s, l)),
                Pair.create(TypeInferenceBenchmark.PREFIX, (s, l) -> new TypeInferenceBenchmark(project, s, l)),
                Pair.create(AncestorBenchmark.PREFIX, (s, l) -> new AncestorBenchmark(project, s, l))
        );
    }
}
