/*
 * Abstract fragment base; each subclass decides what doWork refreshes.
 */
package com.fendano.loverx.views;

import android.support.v4.app.Fragment;

/**
 * A screen the activity refreshes through doWork() when the back stack returns to it.
 */
public abstract class CartFragments extends Fragment {

    public abstract void doWork();
}
