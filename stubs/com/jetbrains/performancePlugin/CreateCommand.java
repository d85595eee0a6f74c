// Stand-in for the host IDE.
package com.jetbrains.performancePlugin;

import com.intellij.openapi.ui.playback.PlaybackCommand;

public interface CreateCommand {
    PlaybackCommand create(String text, int line);
}
