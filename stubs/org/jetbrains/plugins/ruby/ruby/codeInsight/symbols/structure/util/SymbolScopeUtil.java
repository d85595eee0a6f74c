// Stand-in for the host IDE: ancestors, kept until the resolve caches are dropped.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;

public final class SymbolScopeUtil {
    @SuppressWarnings("unchecked")
    public static List<ResolveAncestor> getAncestorsCaching(Symbol symbol, PsiElement place) {
        return (List<ResolveAncestor>) PsiManager.getInstance(symbol.project).resolveCache.computeIfAbsent(
                symbol.getFQNWithNesting().getFullPath(), name -> new ArrayList<>(addAncestors(symbol, new LinkedHashMap<>()).values()));
    }

    // Ruby's order: the constant, its included modules (last included first), then its superclass's ancestors.
    private static Map<String, ResolveAncestor> addAncestors(Symbol symbol, Map<String, ResolveAncestor> ancestors) {
        if (symbol == null || ancestors.putIfAbsent(symbol.getFQNWithNesting().getFullPath(), new ResolveAncestor(symbol)) != null) {
            return ancestors;
        }
        List<String> parents = new ArrayList<>();
        for (PsiElement definition : symbol.definitions) {
            for (PsiElement line : definition.children) {
                if (line.text.startsWith("include ")) {
                    parents.addAll(0, List.of(line.text.substring(8).split("\\s*,\\s*")));
                }
            }
            if (definition.text.contains("<")) {
                parents.add(definition.text.substring(definition.text.indexOf('<') + 1).trim());
            }
        }
        for (String parent : parents) {
            // Names the project does not define resolve to null and drop out, while Ruby's own
            // ancestors of a class end with Object, Kernel and BasicObject.
            addAncestors(resolve(symbol, parent), ancestors);
        }
        return ancestors;
    }

    // Looks a name up inside the symbol, then in each module around it, then at the top.
    private static Symbol resolve(Symbol from, String name) {
        String scope = from.getFQNWithNesting().getFullPath() + "::";
        while (true) {
            Symbol found = SymbolUtil.findConstantByFQN(from.project, scope + name);
            if (found != null || scope.isEmpty()) {
                return found;
            }
            scope = scope.replaceFirst("[^:]+::$", "");
        }
    }
}
