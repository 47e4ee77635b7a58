/*
 * Turns any TaskExecutor into a loader. onStartLoading calls forceLoad without checking for an
 * earlier result, so every start triggers a new background run.
 */
package com.fendano.loverx.comman.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Runs a TaskExecutor in the background and delivers the executor itself as the result.
 */
public class LoaderTaskWithoutProgressDialog<T> extends AsyncTaskLoader<T> {

    private final TaskExecutor executor;

    public LoaderTaskWithoutProgressDialog(Context context, TaskExecutor executor) {
        super(context);
        this.executor = executor;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T loadInBackground() {
        executor.executeTask();
        // The value returned by executeTask is dropped. T must be the executor's own class or a
        // supertype of it: the unchecked cast is erased, so a mismatch throws ClassCastException
        // only where the caller uses the result.
        return (T) executor;
    }
}
