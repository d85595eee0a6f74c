// Stand-in for the host IDE's performance-testing player; no profiler runs here.
package com.jetbrains.performancePlugin.utils;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;

public class ActionCallbackProfilerStopper extends ActionCallback {
    public ActionCallbackProfilerStopper(Project project) {
    }
}
