/*
 * Ends turn-by-turn navigation on an "action_exit_navigation" broadcast, matched ignoring case. If
 * the shared FragmentHelper's current fragment is a TbtNavigationFragment, its navigator is
 * stopped and its activity finished, and any exception along the way is printed and swallowed.
 */
package com.zenvinex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;


import fragments.FragmentHelper;

import app.navigation.ui.TbtNavigationFragment;

public class ExitNavigationReceiver extends BroadcastReceiver
{
    @Override public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equalsIgnoreCase("action_exit_navigation"))
        {
            if (context != null)
            {
                try
                {
                    // The fragment helper of the running NavigationActivity; the context handed to
                    // a registered receiver need not be the activity itself.
                    FragmentHelper fragmentHelper = FragmentHelper.getInstance();
                    Fragment fragment = fragmentHelper.getCurrentFragment();
                    // Any other current fragment, such as the route overview, leaves the broadcast
                    // with no effect.
                    if (fragment instanceof TbtNavigationFragment)
                    {
                        ((TbtNavigationFragment) fragment).getNavigatorInstance().stopNavigation();
                        // Navigation is stopped before the activity finishes.
                        fragment.requireActivity().finish();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
