package com.common.utils;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts fragments, created from their class, into a container. The tag is the class name unless one
 * is given.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId) {
        addFragment(manager, cls, containerId, false, null, null);
    }

    public static void addFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId,
                                   boolean addToBackStack, String tag, Bundle arguments) {
        commit(manager.beginTransaction().add(containerId, create(cls, arguments), tagOf(cls, tag)), addToBackStack);
    }

    public static void replaceFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId) {
        replaceFragment(manager, cls, containerId, false, null, null);
    }

    public static void replaceFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId,
                                       boolean addToBackStack, String tag, Bundle arguments) {
        commit(manager.beginTransaction().replace(containerId, create(cls, arguments), tagOf(cls, tag)), addToBackStack);
    }

    /**
     * Adds the fragment unless one with its tag is already there (restored after recreation), which
     * is shown instead.
     */
    public static void showFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId) {
        Fragment fragment = manager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            addFragment(manager, cls, containerId);
        } else {
            manager.beginTransaction().show(fragment).commit();
        }
    }

    public static void showDialog(FragmentManager manager, Class<? extends DialogFragment> cls) {
        ((DialogFragment) create(cls, null)).show(manager, cls.getName());
    }

    private static Fragment create(Class<? extends Fragment> cls, Bundle arguments) {
        try {
            Fragment fragment = cls.newInstance();
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    private static String tagOf(Class<?> cls, String tag) {
        return tag != null ? tag : cls.getName();
    }

    private static void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
