// Stand-in for the host IDE: a def.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.psi.PsiElement;

public class ControlFlowHolder extends PsiElement {
    public ControlFlowHolder(PsiElement parent, String text) {
        super(parent, text);
    }
}
