// Stand-in for the host IDE.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

public final class RTypeFactory {
    public static RType createTypeBySymbol(Symbol symbol, Context context) {
        return new RType(symbol, context);
    }
}
