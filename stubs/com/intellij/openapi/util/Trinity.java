// Stand-in for the host IDE.
package com.intellij.openapi.util;

/**
 * Extends Pair here; IntelliJ's Trinity is a class of its own.
 */
public class Trinity<A, B, C> extends Pair<A, B> {
    public final C third;

    private Trinity(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

    public static <A, B, C> Trinity<A, B, C> create(A first, B second, C third) {
        return new Trinity<>(first, second, third);
    }
}
