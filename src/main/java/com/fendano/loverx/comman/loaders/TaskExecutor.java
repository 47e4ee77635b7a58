/*
 * Base class for the work that the loader classes run through executeTask and then hand back as
 * their result.
 */
package com.fendano.loverx.comman.loaders;

import android.content.Context;
import android.os.Bundle;

/**
 * Work run by a loader on a background thread; subclasses keep their results in their own fields.
 */
public abstract class TaskExecutor {

    protected TaskExecutor(Context context, Bundle bundle) {
    }

    protected abstract Object executeTask();
}
