/*
 * Wraps the loader's work in a modal progress dialog. The dialog is shown when loading starts,
 * before the background run is forced, and dismissed when a result is delivered or the loader is
 * reset.
 */
package com.fendano.loverx.comman.loaders;

import android.app.ProgressDialog;
import android.content.Context;

import com.fendano.loverx.R;

/**
 * LoaderTaskWithoutProgressDialog that shows a "please wait" dialog while the task runs.
 */
public class LoaderTask<T> extends LoaderTaskWithoutProgressDialog<T> {

    private final ProgressDialog progressDialog;

    /** The context must be the activity: the loader's own getContext() is the application context. */
    public LoaderTask(Context context, TaskExecutor executor) {
        super(context, executor);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.wait));
        // Not cancelable, so the back key cannot close the dialog while the task is still running.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onStartLoading() {
        progressDialog.show();
        super.onStartLoading();
    }

    @Override
    public void deliverResult(T data) {
        progressDialog.dismiss();
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        progressDialog.dismiss();
    }
}
