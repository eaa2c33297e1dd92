/*
 * Gives the app's screens a shared base. onCreate builds a spinner dialog and handles to Firebase
 * Realtime Database, Storage and Auth, and subclasses use these through the inherited fields, so
 * they must call super.onCreate before touching any of them. Fragment navigation goes through
 * pushFragments, which puts one fragment into R.id.flContainer. It either replaces what is there,
 * or adds the new fragment on top and hides the old one, and it can record a back-stack entry. The
 * four pushFragment* wrappers turn a small type code into those flags. Subclasses register
 * themselves as click listeners and override onClick.
 */
package com.ixvafen.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvafen.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.kaopiz.kprogresshud.KProgressHUD;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected DatabaseReference mDatabase;
    protected FirebaseStorage mStorage;
    protected StorageReference mReference;
    protected FirebaseUser firebaseUser;

    public Activity mActivity;
    public KProgressHUD hud;
    public FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mStorage = FirebaseStorage.getInstance();
        mReference = mStorage.getReference();
        firebaseAuth = FirebaseAuth.getInstance();
        // Read once at creation: it is null when nobody is signed in, and it is not refreshed if
        // the sign-in state changes later.
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The type code picks the mode. Types 1 and 3 add the fragment and hide the current one, while
     * 0 and 2 replace it; types 2 and 3 also add a back-stack entry. Any other value does nothing,
     * and type 3, for example, means add plus stackable. ignoreCurrent is true here, so pushing a
     * fragment of the class already shown is dropped.
     */
    public void pushFragmentIgnoreCurrent(Fragment fragment, int type) {

        switch (type) {
            case 0:
                pushFragments(R.id.flContainer, null, fragment, false, false, true, false, false);
                break;
            case 1:
                pushFragments(R.id.flContainer, null, fragment, true, false, true, true, false);
                break;
            case 2:
                pushFragments(R.id.flContainer, null, fragment, true, true, true, false, false);
                break;
            case 3:
                pushFragments(R.id.flContainer, null, fragment, true, true, true, true, false);
                break;
        }

    }

    /**
     * Same type codes as pushFragmentIgnoreCurrent, and it still drops a fragment whose class is
     * already shown; only the animation flags passed differ.
     */
    public void pushFragmentIgnoreCurrentWithAnimation(Fragment fragment, int type) {

        switch (type) {
            case 0:
                pushFragments(R.id.flContainer, null, fragment, false, false, true, false, true);
                break;
            case 1:
                pushFragments(R.id.flContainer, null, fragment, false, false, true, true, true);
                break;
            case 2:
                pushFragments(R.id.flContainer, null, fragment, false, true, true, false, true);
                break;
            case 3:
                pushFragments(R.id.flContainer, null, fragment, false, true, true, true, true);
                break;
        }

    }

    /**
     * Same type codes, but ignoreCurrent is false, so a fragment of the class already in the
     * container is pushed again.
     */
    public void pushFragmentDontIgnoreCurrent(Fragment fragment, int type) {

        switch (type) {
            case 0:
                pushFragments(R.id.flContainer, null, fragment, false, false, false, false, false);
                break;
            case 1:
                pushFragments(R.id.flContainer, null, fragment, false, false, false, true, false);
                break;
            case 2:
                pushFragments(R.id.flContainer, null, fragment, false, true, false, false, false);
                break;
            case 3:
                pushFragments(R.id.flContainer, null, fragment, false, true, false, true, false);
                break;
        }

    }

    /**
     * Same type codes and behaviour as pushFragmentDontIgnoreCurrent, apart from the animation
     * flags passed for types 1 to 3.
     */
    public void pushFragmentDontIgnoreCurrentWithAnimation(Fragment fragment, int type) {

        switch (type) {
            case 0:
                pushFragments(R.id.flContainer, null, fragment, false, false, false, false, false);
                break;
            case 1:
                pushFragments(R.id.flContainer, null, fragment, true, false, false, true, false);
                break;
            case 2:
                pushFragments(R.id.flContainer, null, fragment, true, true, false, false, false);
                break;
            case 3:
                pushFragments(R.id.flContainer, null, fragment, true, true, false, true, false);
                break;
        }

    }

    public void pushFragments(int containerId, Bundle bundle, Fragment fragment,
                              boolean animate, boolean isStackable, boolean ignoreCurrent,boolean addFragment, boolean shouldAnimate) {

        // Any failure, such as a null fragment reaching getArguments, is printed and the push is
        // skipped instead of crashing the screen.
        try {
            hideKeyboard();
            Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.flContainer);
            if (ignoreCurrent && currentFrag != null && fragment != null) {
                // Exact runtime classes are compared, so a second instance of the same fragment
                // type counts as already shown even when its arguments differ.
                if (currentFrag.getClass().equals(fragment.getClass())) {
                    return;
                }
            }
            // Arguments already set on the fragment are kept; the bundle only fills in when there
            // are none, and every wrapper here passes null.
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            }
            FragmentManager transactionManager = getSupportFragmentManager();
            FragmentTransaction transaction = transactionManager.beginTransaction();
            // Without a back-stack entry, Back does not return to the fragment being replaced or
            // hidden.
            if (isStackable) {
                transaction.addToBackStack(null);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            if (addFragment) {
                // Drops an earlier instance tagged with this class name, so at most one fragment
                // of each class holds that tag.
                removeIfExists(transactionManager, fragment);
                transaction.add(containerId, fragment, fragment.getClass().getCanonicalName());
                // This lookup still finds the old fragment because the add is not committed yet,
                // so the old one is hidden and kept rather than destroyed.
                if (getSupportFragmentManager().findFragmentById(R.id.flContainer) != null)
                    transaction.hide(getSupportFragmentManager().findFragmentById(R.id.flContainer));
            } else {
                transaction.replace(R.id.flContainer, fragment);
            }
            // Commits even after the activity state has been saved; the cost is that this change
            // can be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * The removal runs in its own transaction, committed before the caller's, so it is queued
     * first and the new instance can take the same tag.
     */
    private void removeIfExists(FragmentManager fragmentManager, Fragment fragment) {
        Fragment f = fragmentManager.findFragmentByTag(fragment.getClass().getCanonicalName());
        if (f != null && f.getClass().equals(fragment.getClass())) {
            fragmentManager.beginTransaction().remove(f).commit();
        }
    }

    /**
     * Pops every back-stack entry synchronously, back to the state before the first stacked
     * transaction.
     */
    public void clearBackStackFragmets() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Pops all entries but the first: with 3 entries the loop runs twice and one remains, and with
     * 0 or 1 nothing happens. The count is read once because each popBackStack only queues its
     * pop.
     */
    public void clearBackStack() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();

        if (count > 0) {
            for (int i = 0; i < count - 1; i++) {
                fragmentManager.popBackStack();
            }
        }
    }
}
