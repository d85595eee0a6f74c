package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackCommand;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.psi.PsiManager;
import com.sampullara.cli.Args;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;

/**
 * Base of the Ruby performance commands: the text after the prefix, such as "-fqn Zoo::Dog -clearCache", sets the options.
 */
public abstract class RubyAbstractCommand<T> implements PlaybackCommand {
    private final Project project;
    private final int line;
    private final T options;

    // Every command passes false as the last argument, and nothing reads it.
    public RubyAbstractCommand(@NotNull Project project, @NotNull String text, int line, @NotNull String prefix,
                               @NotNull T options, boolean flag) {
        this.project = project;
        this.line = line;
        this.options = options;
        Args.parse(options, text.substring(prefix.length()).trim().split("\\s+"));
    }

    @Override
    public Promise<Object> execute(PlaybackContext context) {
        return _execute(context);
    }

    protected abstract Promise<Object> _execute(PlaybackContext context);

    public Project getProject() {
        return project;
    }

    public T getOptions() {
        return options;
    }

    public int getLine() {
        return line;
    }

    // The next measured call computes afresh.
    protected void clearCaches() {
        PsiManager.getInstance(project).dropResolveCaches();
    }
}
