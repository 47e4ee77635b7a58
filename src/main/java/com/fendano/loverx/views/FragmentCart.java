/*
 * Inflates fragment_cart without attaching it (the fragment manager adds it), and its doWork is
 * empty, so coming back to it by back press changes nothing.
 */
package com.fendano.loverx.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendano.loverx.R;

/**
 * The plain cart screen a guest returns to after signing in.
 */
public class FragmentCart extends CartFragments {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void doWork() {
    }
}
