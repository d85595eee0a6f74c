/*
 * Times one ancestor computation for the single constant given by the fqn option. The constant is
 * resolved and caches are optionally cleared via clearCaches. Only the
 * SymbolScopeUtil.getAncestorsCaching call is timed before the ancestor count and milliseconds are
 * reported. The work runs synchronously in a read action, and the finally block marks the callback
 * done on every path, so the returned promise settles even after the not-found return or an
 * exception.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.openapi.util.ActionCallback;
import com.jetbrains.performancePlugin.utils.ActionCallbackProfilerStopper;
import com.sampullara.cli.Argument;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.ResolveAncestor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;

public class GetAncestors extends RubyAbstractCommand<GetAncestors.Options> {
    public static final String PREFIX = "%rubyGetAncestors";

    public GetAncestors(@NotNull Project project, @NotNull String text, int line) {
        super(project, text, line, PREFIX, new Options(), false);
    }

    @Override
    protected Promise<Object> _execute(PlaybackContext context) {

        ActionCallback actionCallback = new ActionCallbackProfilerStopper(getProject());
        ReadAction.run(() -> {
            try {
                Options options = getOptions();
                Symbol symbol = SymbolUtil.findConstantByFQN(getProject(), options.fqn);
                if (symbol == null) {
                    context.error("fqn not found", getLine());
                    return;
                }
                if (options.clearCache) {
                    clearCaches();
                }
                // Timing starts after lookup and cache clearing, so it covers only the ancestor
                // computation.
                long startTime = System.currentTimeMillis();
                List<ResolveAncestor> ancestors = SymbolScopeUtil.getAncestorsCaching(symbol, null);
                context.message(String.format("Got %d for %s with %dms", ancestors.size(), options.fqn,
                        System.currentTimeMillis() - startTime), getLine());
            } finally {
                actionCallback.setDone();
            }
        });

        return Promises.toPromise(actionCallback);
    }

    public static class Options {
        /**
         * Has no default value, so it stays null unless the command sets it.
         */
        @Argument
        public String fqn;
        @Argument
        public boolean clearCache;
    }
}
