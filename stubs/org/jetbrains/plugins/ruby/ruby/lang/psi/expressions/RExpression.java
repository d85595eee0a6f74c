// Stand-in for the host IDE: a statement line.
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import com.intellij.psi.PsiElement;

public class RExpression extends PsiElement {
    public RExpression(PsiElement parent, String text) {
        super(parent, text);
    }
}
