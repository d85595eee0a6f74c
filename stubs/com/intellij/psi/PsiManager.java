// Stand-in for the host IDE: reads Ruby files into trees, and keeps them and the resolve caches of a project.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ControlFlowHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public class PsiManager {
    private static final Map<Project, PsiManager> MANAGERS = new HashMap<>();
    public final Map<Object, Object> resolveCache = new HashMap<>();
    private final Map<String, PsiFile> files = new HashMap<>();
    private final Project project;

    private PsiManager(Project project) {
        this.project = project;
    }

    public static PsiManager getInstance(Project project) {
        return MANAGERS.computeIfAbsent(project, PsiManager::new);
    }

    public void dropResolveCaches() {
        resolveCache.clear();
    }

    public PsiFile findFile(VirtualFile file) {
        // Each path is parsed once and kept; IntelliJ's PSI follows later changes to the file, and
        // this map does not.
        return file.isDirectory() ? null : files.computeIfAbsent(file.getPath(), this::read);
    }

    // A class, module or def holds the lines up to the "end" on its own indentation.
    private PsiFile read(String path) {
        PsiFile psiFile = new PsiFile(project, path);
        PsiElement body = psiFile;
        Deque<Integer> indents = new ArrayDeque<>();
        try {
            for (String line : Files.readAllLines(Path.of(path))) {
                String text = line.strip();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                if (text.equals("end") && !indents.isEmpty() && indents.peek() == line.indexOf(text)) {
                    indents.pop();
                    body = body.parent;
                } else if (text.matches("(class|module|def) .*")) {
                    // Only class, module and def lines nest; IntelliJ's Ruby parser also builds
                    // nodes for blocks, conditions and calls.
                    body = text.startsWith("def ") ? new ControlFlowHolder(body, text) : new PsiElement(body, text);
                    indents.push(line.indexOf(text));
                } else {
                    new RExpression(body, text);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return psiFile;
    }
}
