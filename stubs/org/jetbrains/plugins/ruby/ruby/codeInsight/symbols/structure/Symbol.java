// Stand-in for the host IDE: a class, module or method, with the lines that define it.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn.FQN;

public class Symbol {
    public final Project project;
    public final List<PsiElement> definitions;
    private final FQN fqn;

    public Symbol(Project project, FQN fqn, List<PsiElement> definitions) {
        this.project = project;
        this.fqn = fqn;
        this.definitions = definitions;
    }

    public FQN getFQNWithNesting() {
        return fqn;
    }
}
