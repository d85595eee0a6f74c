// Stand-in for the host IDE: finds a class or module that the project defines.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ControlFlowHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn.FQN;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyResolutionIndex;

public final class SymbolUtil {
    public static Symbol findConstantByFQN(Project project, String fqn) {
        return fqn == null ? null : findConstantByFQN(project, FQN.of(fqn), null);
    }

    public static Symbol findConstantByFQN(Project project, FQN fqn, PsiElement place) {
        List<PsiElement> definitions = RubyResolutionIndex.read(project).get(fqn.getFullPath());
        return definitions == null || definitions.get(0) instanceof ControlFlowHolder ? null : new Symbol(project, fqn, definitions);
    }
}
