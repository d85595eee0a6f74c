// Stand-in for the host IDE; nothing checks it.
package org.jetbrains.annotations;

public @interface NotNull {
}
