// Stand-in for the host IDE.
package com.intellij.openapi.util;

public class ActionCallback {
    private boolean done;

    public void setDone() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
