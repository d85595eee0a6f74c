// Stand-in for the host IDE.
package org.jetbrains.concurrency;

import com.intellij.openapi.util.ActionCallback;

public final class Promises {
    public static Promise<Object> toPromise(ActionCallback callback) {
        return callback::isDone;
    }
}
