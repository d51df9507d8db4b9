// Stand-in for the PageIndicatorView library (not served here): runs selection animations, which here end at once with the target page.
package animation;

import host.AnimationHost;
import state.IndicatorState;
import value.AnimationValue;

public class AnimationManager
{
    private final IndicatorState state;
    private final AnimationHost.ValueListener listener;

    public AnimationManager(IndicatorState state, AnimationHost.ValueListener listener)
    {
        this.state = state;
        this.listener = listener;
    }

    /** Animates the selection from the current page to the position. */
    public void animate(int position)
    {
        if (position != state.getSelectedPosition())
        {
            listener.onValueChanged(new AnimationValue(position));
        }
    }
}
