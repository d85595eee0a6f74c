// Stand-in for the host IDE: one thread here, so a read action runs at once.
package com.intellij.openapi.application;

public final class ReadAction {
    public static void run(Runnable action) {
        action.run();
    }
}
