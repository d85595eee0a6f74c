// Stand-in for the host IDE: a line of Ruby; a class, module or def holds the lines of its body.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class PsiElement {
    public final PsiElement parent;
    public final String text;
    public final List<PsiElement> children = new ArrayList<>();

    public PsiElement(PsiElement parent, String text) {
        this.parent = parent;
        this.text = text;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public Project getProject() {
        return parent.getProject();
    }
}
