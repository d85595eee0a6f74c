// Stand-in for the host IDE: the type of a class or module's instances, or of the class itself.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ControlFlowHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn.FQN;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.ResolveAncestor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyResolutionIndex;

public class RType {
    private final Symbol symbol;
    private final Context context;

    RType(Symbol symbol, Context context) {
        this.symbol = symbol;
        this.context = context;
    }

    // The nearest method of each name in the symbol and its ancestors; "def self." ones in a CLASS context.
    public Collection<Symbol> getMembers(Predicate<Symbol> filter, PsiElement place) {
        Map<String, Symbol> members = new LinkedHashMap<>();
        boolean classMethods = context == Context.CLASS || context == Context.CLASS_PRIVATE;
        boolean withPrivate = context == Context.INSTANCE_PRIVATE || context == Context.CLASS_PRIVATE;
        for (ResolveAncestor ancestor : SymbolScopeUtil.getAncestorsCaching(symbol, place)) {
            for (PsiElement definition : ancestor.symbol.definitions) {
                boolean isPrivate = false;
                for (PsiElement line : definition.children) {
                    // Once a bare private line is seen, every later def of the definition is
                    // hidden, def self. ones too; in Ruby, private leaves def self. methods public
                    // and a later public line ends it.
                    isPrivate |= line.text.equals("private");
                    if (line instanceof ControlFlowHolder && line.text.startsWith("def self.") == classMethods && (withPrivate || !isPrivate)) {
                        FQN fqn = FQN.of(RubyResolutionIndex.fullName(line));
                        Symbol method = new Symbol(symbol.project, fqn, List.of(line));
                        if (filter.test(method)) {
                            members.putIfAbsent(fqn.getShortName(), method);
                        }
                    }
                }
            }
        }
        return members.values();
    }
}
