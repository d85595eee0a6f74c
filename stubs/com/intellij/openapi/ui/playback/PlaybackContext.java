// Stand-in for the host IDE: prints what a command reports, with its script line.
package com.intellij.openapi.ui.playback;

public class PlaybackContext {
    public void message(String text, int line) {
        System.out.println(line + ": " + text);
    }

    public void error(String text, int line) {
        System.err.println(line + ": " + text);
    }
}
