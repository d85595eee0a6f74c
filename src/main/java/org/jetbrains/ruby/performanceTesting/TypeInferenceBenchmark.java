/*
 * Times type inference over the first expression of each control flow holder, either in the
 * project's Ruby files or in the one file named by the file option. The file list is gathered and
 * sorted by path inside a single synchronous read action. Then, for every file with PSI, each
 * holder's first RExpression goes through TypeInferenceContext.getCachedOrComputeType and its time
 * is recorded per holder. It reports a line per file, then the ten slowest holders and the total
 * milliseconds, after which the callback is marked done.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;
import com.jetbrains.performancePlugin.utils.ActionCallbackProfilerStopper;
import com.sampullara.cli.Argument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ControlFlowHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public class TypeInferenceBenchmark extends RubyAbstractCommand<TypeInferenceBenchmark.Options> {
    public static final String PREFIX = "%rubyTypeInference";

    public TypeInferenceBenchmark(@NotNull Project project, @NotNull String text, int line) {
        super(project, text, line, PREFIX, new Options(), false);
    }

    @Override
    protected Promise<Object> _execute(PlaybackContext context) {
        Project project = getProject();
        ActionCallback actionCallback = new ActionCallbackProfilerStopper(project);
        // Filled inside the read action below; the filter accepts files of the Ruby file type.
        List<VirtualFile> files = new ArrayList<>();
        DefaultFileTypeSpecificInputFilter filter = new DefaultFileTypeSpecificInputFilter(RubyFileType.RUBY);
        ReadAction.run(() -> {
            Options options = getOptions();
            if (options.file == null) {
                VfsUtil.processFileRecursivelyWithoutIgnored(project.getBaseDir(),
                        (file) -> addIfAccepted(filter, files, file));
            } else {
                // The path is resolved relative to the project base directory; if nothing is found
                // the list stays empty and only the total line is printed.
                VirtualFile relativeFile = VfsUtilCore.findRelativeFile(options.file, project.getBaseDir());
                if (relativeFile != null) {
                    files.add(relativeFile);
                }
            }
            PsiManager manager = PsiManager.getInstance(project);
            List<Pair<ControlFlowHolder, Long>> result = new ArrayList<>();
            long startTime = System.currentTimeMillis();
            int i = 0;
            // Sorting by path gives the same processing and progress order on every run.
            files.sort(Comparator.comparing(VirtualFile::getPath));
            for (VirtualFile file : files) {
                PsiFile psiFile = manager.findFile(file);
                // Files without PSI are skipped without advancing i, yet still count in
                // files.size().
                if (psiFile == null) {
                    continue;
                }
                i += 1;
                final Collection<ControlFlowHolder> holders = PsiTreeUtil.findChildrenOfType(psiFile, ControlFlowHolder.class);
                long time = System.currentTimeMillis();
                for (ControlFlowHolder holder : holders) {
                    // Only the first RExpression found under the holder is inferred; holders with
                    // none are left out of the results.
                    RExpression expression = PsiTreeUtil.findChildOfType(holder, RExpression.class);
                    if (expression == null) {
                        continue;
                    }

                    // Cleared per holder before its timer starts, so clearing is excluded from the
                    // holder time but included in the per-file time.
                    if (options.clearCache) {
                        clearCaches();
                    }
                    long startTimeOfExpression = System.currentTimeMillis();
                    // The inferred type is discarded; only the duration is kept.
                    TypeInferenceContext.getCachedOrComputeType(expression);

                    result.add(Pair.create(holder, System.currentTimeMillis() - startTimeOfExpression));
                }
                // Prints the path, the position and the file's milliseconds, e.g.
                // "/p/a.rb(3/10)42" for the third of ten files taking 42 ms.
                context.message(file.getPath() + "(" + i + "/" + files.size() + ")" + (System.currentTimeMillis() - time), getLine());
            }
            // Ascending by time, so the ten slowest holders sit at the end where the report loop
            // reads them.
            result.sort(Comparator.comparing(a -> a.second));
            // report the ten slowest control flow holders
            for (int k = Math.max(0, result.size() - 10); k < result.size(); ++k) {
                context.message(TypeInferenceContext.getControlFlowHolderName(result.get(k).first) + " " + result.get(k).second + "ms", getLine());
            }
            context.message("total: " + (System.currentTimeMillis() - startTime), getLine());
            actionCallback.setDone();
        });
        return Promises.toPromise(actionCallback);
    }

    /**
     * Always returns true, so the recursive walk continues through every file while collecting
     * only those the filter accepts.
     */
    private static boolean addIfAccepted(DefaultFileTypeSpecificInputFilter filter, List<VirtualFile> files, VirtualFile file) {
        if (filter.acceptInput(file)) {
            files.add(file);
        }
        return true;
    }

    public static class Options {
        /**
         * Both default to off, so all project Ruby files are scanned and caches are kept.
         */
        @Argument
        public boolean clearCache = false;
        @Argument
        public String file = null;
    }
}
