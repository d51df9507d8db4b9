package fragments;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * The one fragment helper of the activity that creates it: adds, shows, finds and pops the
 * screens in its container.
 */
public class FragmentHelper
{
    /**
     * Static, so the last create() wins. getInstance returns null before any create and after
     * clear.
     */
    private static FragmentHelper instance;

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;

    private FragmentHelper(FragmentActivity activity, FragmentManager fragmentManager, @IdRes int containerId)
    {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public static FragmentHelper create(FragmentActivity activity, FragmentManager fragmentManager, @IdRes int containerId)
    {
        // Replaces any earlier helper without clearing it.
        instance = new FragmentHelper(activity, fragmentManager, containerId);
        return instance;
    }

    public static FragmentHelper getInstance()
    {
        return instance;
    }

    public void clear()
    {
        // Clears only while this is still the current helper, so an older helper's clear leaves a
        // newer one in place.
        if (instance == this)
        {
            instance = null;
        }
    }

    public Fragment findFragment(String tag)
    {
        return fragmentManager.findFragmentByTag(tag);
    }

    /** Adds the first screen, with no back-stack entry. */
    public void addFragment(Fragment fragment, String tag)
    {
        // commitNow runs at once, so findFragment sees the screen right after. commitNow cannot be
        // combined with the back stack, so this screen is not stacked.
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commitNow();
    }

    /**
     * Shows a screen over the current one, on the back stack. The one below is paused until the
     * new one is popped, and then resumes.
     */
    public void showFragment(Fragment fragment, String tag)
    {
        Fragment current = getCurrentFragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        if (current != null)
        {
            // Caps the screen below at STARTED, so it pauses. Popping reverses the transaction and
            // lets it resume.
            transaction.setMaxLifecycle(current, Lifecycle.State.STARTED);
        }
        // commit is asynchronous, so getCurrentFragment may still return the old screen straight
        // after.
        transaction.addToBackStack(tag).commit();
    }

    public Fragment getCurrentFragment()
    {
        // The fragment most recently added to the container.
        return fragmentManager.findFragmentById(containerId);
    }

    public void goBack()
    {
        fragmentManager.popBackStack();
    }

    /** Closes the current screen: pops it, or finishes the activity when nothing is stacked. */
    public void hideFragment()
    {
        if (fragmentManager.getBackStackEntryCount() > 0)
        {
            fragmentManager.popBackStack();
        }
        else
        {
            activity.finish();
        }
    }
}
