package com.zenvinex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvinex.ui.NavigationActivity;

import fragments.FragmentHelper;

import app.navigation.ui.TbtNavigationFragment;

/**
 * Handles the "action_exit_navigation" broadcast. If turn-by-turn navigation is the current
 * fragment, it stops navigation and closes the activity.
 */
public class ExitNavigationReceiver extends BroadcastReceiver
{
    @Override public void onReceive(Context context, Intent intent)
    {
        // Matching is case-insensitive. A broadcast with a null action would throw here, outside
        // the try.
        if (intent.getAction().equalsIgnoreCase("action_exit_navigation"))
        {
            if (context != null)
            {
                try
                {
                    // Assumes the context is the NavigationActivity that registered this receiver.
                    // A failed cast is caught and only logged.
                    FragmentHelper fragmentHelper = ((NavigationActivity)context).getFragmentHelper();
                    Fragment fragment = fragmentHelper.getCurrentFragment();
                    // Any other current fragment makes the broadcast a no-op.
                    if (fragment instanceof TbtNavigationFragment)
                    {
                        ((TbtNavigationFragment) fragment).getNavigatorInstance().stopNavigation();
                        ((NavigationActivity) context).finish();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
