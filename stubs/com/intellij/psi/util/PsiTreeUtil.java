// Stand-in for the host IDE: searches all descendants, in the order of the file.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PsiTreeUtil {
    public static <T extends PsiElement> Collection<T> findChildrenOfType(PsiElement element, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A null element throws here; IntelliJ's PsiTreeUtil returns an empty collection for it.
        for (PsiElement child : element.children) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            found.addAll(findChildrenOfType(child, type));
        }
        return found;
    }

    public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> type) {
        return findChildrenOfType(element, type).stream().findFirst().orElse(null);
    }
}
