/*
 * Hosts every screen as a fragment in R.id.container below a toolbar, starting with the login
 * screen on a fresh launch. Screens move forward through addFragment, and the back-stack helpers
 * unwind them. enterApplication empties the container and shows the toolbar, which is the state
 * ShopTestCase.inApp checks. A back-stack listener compares each new entry count with the last one
 * to spot pops and refresh cart screens.
 */
package com.fendano.loverx.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.FacebookSdk;
import com.fendano.loverx.R;
import com.fendano.loverx.views.CartFragments;
import com.fendano.loverx.views.FragmentLoginScreen;

/**
 * The single activity: a toolbar above the container that holds the current screen.
 */
public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    private int backStackCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Seeded with the current count so the first change is compared with a real value.
        backStackCount = fragmentManager.getBackStackEntryCount();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = fragmentManager.getBackStackEntryCount();
                // A smaller count means a pop, e.g. 2 to 1, so the fragment now in the container
                // is the one the user came back to; pushes only raise the count.
                if (count < backStackCount) {
                    Fragment fragment = fragmentManager.findFragmentById(R.id.container);
                    if (fragment instanceof CartFragments) {
                        ((CartFragments) fragment).doWork();
                    }
                }
                // Updated on every change, pushes included, so the next pop is measured from the
                // latest count.
                backStackCount = count;
            }
        });

        // Only on a fresh start; after recreation the fragment manager restores the container, and
        // adding again would replace that restored screen.
        if (savedInstanceState == null) {
            FragmentLoginScreen login = new FragmentLoginScreen();
            // Kept off the back stack, so back on the login screen leaves the activity rather than
            // showing an empty container.
            addFragment(login, false, FragmentTransaction.TRANSIT_NONE, login.getClass().getName());
        }
    }

    public void addFragment(Fragment fragment, boolean addToBackStack, int transition, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, so each call leaves exactly one fragment from this method in the container.
        transaction.replace(R.id.container, fragment, tag);
        transaction.setTransition(transition);
        if (addToBackStack) {
            // The tag doubles as the back-stack entry name.
            transaction.addToBackStack(tag);
        }
        // commit runs later on the main looper, which is why tests idle the looper before looking
        // at the new screen.
        transaction.commit();
    }

    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, synchronously.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Pops down to the first back-stack entry and keeps it.
     */
    public void clearBackStackZero() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Example: entries A, B, C leave only A; with no entries nothing happens.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), 0);
        }
    }

    /**
     * Popping the stack leaves the root fragment, which was added without a back-stack entry, so
     * it is removed explicitly.
     */
    public void removeAllBackFragments() {
        clearBackStack();
        // Null when an earlier call already removed it (callers may run this twice in a row).
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            // commitNow, so the container is already empty when this method returns.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }

    /**
     * Leaves the sign-in screens for the app's main window.
     */
    public void enterApplication() {
        // Leaves no fragment in the container and shows the toolbar.
        removeAllBackFragments();
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Entry for a guest who signed in on the way to the cart; the caller adds the cart next.
     */
    public void enterLoginFromGuest() {
        // Does the same as enterApplication.
        enterApplication();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its requestCode, and the static handler on the login
        // screen decides what to do with it.
        FragmentLoginScreen.fbActivityResult(requestCode, resultCode, data);
    }
}
