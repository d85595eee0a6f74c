// Stand-in for the host IDE.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class PsiFile extends PsiElement {
    private final Project project;

    public PsiFile(Project project, String path) {
        // Text is the path here; IntelliJ's PsiFile text is the file's contents.
        super(null, path);
        this.project = project;
    }

    @Override
    public Project getProject() {
        return project;
    }
}
