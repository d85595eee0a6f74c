// Stand-in for the host IDE: a plain type of an expression, kept until the resolve caches are dropped.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.psi.PsiManager;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ControlFlowHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn.FQN;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyResolutionIndex;

public final class TypeInferenceContext {
    public static RType getCachedOrComputeType(RExpression expression) {
        return (RType) PsiManager.getInstance(expression.getProject()).resolveCache.computeIfAbsent(expression, e -> computeType(expression));
    }

    // The class of a literal or the constant before ".new", alone, assigned or returned; else a type with no class.
    private static RType computeType(RExpression expression) {
        String text = expression.text.replaceFirst("^(return\\s+|[\\w@]+\\s*=\\s*)", "");
        String name = text.matches("[A-Z][\\w:]*\\.new\\b.*") ? text.substring(0, text.indexOf(".new"))
                : text.matches("-?\\d+") ? "Integer"
                : text.matches("[\"'].*") ? "String" : null;
        return RTypeFactory.createTypeBySymbol(name == null ? null : new Symbol(expression.getProject(), FQN.of(name),
                RubyResolutionIndex.read(expression.getProject()).getOrDefault(name, List.of())), Context.INSTANCE);
    }

    // Class#method, or Class.method for "def self.".
    public static String getControlFlowHolderName(ControlFlowHolder holder) {
        return RubyResolutionIndex.fullName(holder).replaceFirst("::(?=[^:]*$)", holder.text.startsWith("def self.") ? "." : "#");
    }
}
