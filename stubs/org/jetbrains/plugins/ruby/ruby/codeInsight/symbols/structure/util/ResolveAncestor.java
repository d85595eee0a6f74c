// Stand-in for the host IDE.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

public class ResolveAncestor {
    public final Symbol symbol;

    public ResolveAncestor(Symbol symbol) {
        this.symbol = symbol;
    }
}
