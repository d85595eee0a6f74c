// Stand-in for the host IDE: the classes, modules and methods that the project's Ruby files define.
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public class RubyResolutionIndex {
    public static final String KEY = "ruby.resolution";

    // Full names, such as Zoo::Dog and Zoo::Dog::bark, with their definitions.
    public static Map<String, List<PsiElement>> read(Project project) {
        // The index is rebuilt from every .rb file on each call, unlike IntelliJ stub indexes,
        // which the platform builds once and updates as files change.
        Map<String, List<PsiElement>> index = new TreeMap<>();
        DefaultFileTypeSpecificInputFilter filter = new DefaultFileTypeSpecificInputFilter(RubyFileType.RUBY);
        VfsUtil.processFileRecursivelyWithoutIgnored(project.getBaseDir(), file -> {
            if (filter.acceptInput(file)) {
                PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
                for (PsiElement element : PsiTreeUtil.findChildrenOfType(psiFile, PsiElement.class)) {
                    if (!(element instanceof RExpression)) {
                        index.computeIfAbsent(fullName(element), name -> new ArrayList<>()).add(element);
                    }
                }
            }
            return true;
        });
        return index;
    }

    public static String fullName(PsiElement element) {
        String name = element.text.split("[\\s(;]+")[1].replaceFirst("^self\\.", "");
        return element.parent instanceof PsiFile ? name : fullName(element.parent) + "::" + name;
    }
}
