/*
 * Builds each pool thread around a j_2 made from the value 6, this factory and the given runnable.
 */
package app.executor;

import androidx.appcompat.widget.j_2;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        j_2 runnable = new j_2(6, this, r);
        return new Thread(runnable);
    }
}
