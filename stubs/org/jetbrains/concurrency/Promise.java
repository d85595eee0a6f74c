// Stand-in for the host IDE: a command's outcome.
package org.jetbrains.concurrency;

public interface Promise<T> {
    boolean isDone();
}
