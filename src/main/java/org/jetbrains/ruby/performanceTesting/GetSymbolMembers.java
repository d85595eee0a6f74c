/*
 * Times collecting all members of one Ruby constant's type in a chosen context. The fqn option is
 * resolved to a symbol, and RTypeFactory builds a type for it in the Context picked by getContext.
 * getMembers with SymbolFilterFactory.EMPTY_FILTER then supplies the count that is reported with
 * the elapsed milliseconds. The work runs synchronously in a read action, and both the not-found
 * return and the normal end mark the callback done.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.openapi.util.ActionCallback;
import com.jetbrains.performancePlugin.utils.ActionCallbackProfilerStopper;
import com.sampullara.cli.Argument;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilterFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;

public class GetSymbolMembers extends RubyAbstractCommand<GetSymbolMembers.Options> {
    public static final String PREFIX = "%rubyGetSymbolMembers";

    public GetSymbolMembers(@NotNull Project project, @NotNull String text, int line) {
        super(project, text, line, PREFIX, new Options(), false);
    }

    @Override
    protected Promise<Object> _execute(PlaybackContext context) {
        ActionCallback actionCallback = new ActionCallbackProfilerStopper(getProject());
        ReadAction.run(() -> {
            Options options = getOptions();
            if (options.clearCache) {
                clearCaches();
            }
            // Unlike GetAncestors, the timer starts before the lookup, so the reported time
            // includes resolving the symbol, building the type and collecting members, but not
            // cache clearing.
            long startTime = System.currentTimeMillis();
            Symbol symbol = SymbolUtil.findConstantByFQN(getProject(), options.fqn);
            if (symbol == null) {
                context.error("fqn not found", getLine());
                // There is no finally block here, so this early return must complete the callback
                // itself.
                actionCallback.setDone();
                return;
            }
            RType rType = RTypeFactory.createTypeBySymbol(symbol, getContext());
            Collection<Symbol> members = rType.getMembers(SymbolFilterFactory.EMPTY_FILTER, null);
            context.message(String.format("Got %d for %s with %s %dms", members.size(),
                    options.fqn, options.context, System.currentTimeMillis() - startTime), getLine());
            actionCallback.setDone();
        });

        return Promises.toPromise(actionCallback);
    }

    @NotNull
    private Context getContext() {
        // Matches the option text exactly and case-sensitively: "CLASS" gives Context.CLASS, while
        // "class" or any other value throws IllegalArgumentException carrying the given text.
        switch (getOptions().context) {
            case "INSTANCE":
                return Context.INSTANCE;
            case "CLASS":
                return Context.CLASS;
            case "INSTANCE_PRIVATE":
                return Context.INSTANCE_PRIVATE;
            case "CLASS_PRIVATE":
                return Context.CLASS_PRIVATE;
            default:
                throw new IllegalArgumentException(getOptions().context);
        }
    }

    public static class Options {
        @Argument
        public String fqn;
        /**
         * Defaults to INSTANCE, one of the four names getContext accepts.
         */
        @Argument
        public String context = "INSTANCE";
        @Argument
        public boolean clearCache;
    }
}
