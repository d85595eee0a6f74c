// Stand-in for the host IDE.
package com.intellij.openapi.util.text;

public final class StringUtil {
    public static boolean isCapitalized(String text) {
        return !text.isEmpty() && Character.isUpperCase(text.charAt(0));
    }
}
