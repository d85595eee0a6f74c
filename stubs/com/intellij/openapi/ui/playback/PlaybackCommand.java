// Stand-in for the host IDE: what the script player runs.
package com.intellij.openapi.ui.playback;

import org.jetbrains.concurrency.Promise;

public interface PlaybackCommand {
    Promise<Object> execute(PlaybackContext context);
}
