/*
 * Times ancestor resolution for every constant-like name in the Ruby resolution stub index and
 * reports the slowest cases. Index keys become FQNs and are kept only when the short name is
 * capitalized. Each kept FQN is resolved to a symbol, and that symbol's
 * SymbolScopeUtil.getAncestorsCaching call is timed and stored with its ancestor list. Everything
 * runs synchronously inside one read action, so the callback is already done when the promise is
 * built from it. Output is a progress line every 100 resolved symbols, then the ten slowest
 * symbols and the total elapsed milliseconds.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubIndex;
import com.jetbrains.performancePlugin.utils.ActionCallbackProfilerStopper;
import com.sampullara.cli.Argument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.fqn.FQN;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.ResolveAncestor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyResolutionIndex;

public class AncestorBenchmark extends RubyAbstractCommand<AncestorBenchmark.Options> {
    /**
     * Command prefix that RubyPerformanceCommands maps to this class.
     */
    public static final String PREFIX = "%rubyAncestors";

    public AncestorBenchmark(@NotNull Project project, @NotNull String text, int line) {
        super(project, text, line, PREFIX, new Options(), false);
    }

    @Override
    protected Promise<Object> _execute(PlaybackContext context) {

        Project project = getProject();
        ActionCallback actionCallback = new ActionCallbackProfilerStopper(project);
        ReadAction.run(() -> {

            int i = 0;
            List<Trinity<Symbol, List<ResolveAncestor>, Long>> ancestors = new ArrayList<>();
            Collection<FQN> keys = StubIndex.getInstance().getAllKeys(RubyResolutionIndex.KEY, project)
                    .stream().map(FQN::of)
                    .filter(fqn -> StringUtil.isCapitalized(fqn.getShortName()))
                    .collect(Collectors.toList());
            // Counts every filtered key, including names that later fail to resolve, so progress
            // can stop below the total: 250 keys with 30 unresolved give a last progress message
            // of (200/250).
            int total = keys.size();
            long startTime = System.currentTimeMillis();
            for (FQN fqn : keys) {
                Symbol symbol = SymbolUtil.findConstantByFQN(project, fqn, null);
                // Unresolved names are skipped without advancing the progress counter.
                if (symbol == null) {
                    continue;
                }
                if (getOptions().clearCache) {
                    clearCaches();
                }

                // Started after clearCaches, so cache clearing is not part of the per-symbol time.
                long startTimeLoop = System.currentTimeMillis();
                List<ResolveAncestor> ancestorsByFQN = SymbolScopeUtil.getAncestorsCaching(symbol, null);
                ancestors.add(Trinity.create(symbol, ancestorsByFQN, System.currentTimeMillis() - startTimeLoop));
                i++;
                if (i % 100 == 0) {
                    context.message("(" + i + "/" + total + ")", getLine());
                }
            }
            // Ascending by time, so the slowest symbols end up last.
            ancestors.sort(Comparator.comparing(x -> x.third));

            // report the ten slowest symbols
            for (int k = Math.max(0, ancestors.size() - 10); k < ancestors.size(); ++k) {
                // Each line holds the symbol's nested full path, its ancestor count and its
                // milliseconds; Math.max makes the loop print every entry when fewer than ten were
                // timed.
                context.message(String.format("%s %d %dms",
                        ancestors.get(k).first.getFQNWithNesting().getFullPath(), ancestors.get(k).second.size(),
                        ancestors.get(k).third), getLine());
            }
            // Measured from after key collection, so it covers resolution, any cache clearing,
            // progress messages and sorting.
            context.message("total: " + (System.currentTimeMillis() - startTime), getLine());
            actionCallback.setDone();
        });


        return Promises.toPromise(actionCallback);
    }

    public static class Options {
        @Argument
        public boolean clearCache = false;
    }
}
