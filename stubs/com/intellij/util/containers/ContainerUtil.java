// Stand-in for the host IDE.
package com.intellij.util.containers;

import java.util.List;

public final class ContainerUtil {
    @SafeVarargs
    public static <T> List<T> list(T... items) {
        return List.of(items);
    }
}
