// Stand-in for the host IDE.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import java.util.function.Predicate;

public final class SymbolFilterFactory {
    public static final Predicate<Symbol> EMPTY_FILTER = symbol -> true;
}
