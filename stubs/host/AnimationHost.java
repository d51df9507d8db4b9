// Stand-in for the PageIndicatorView library (not served here): receives the values of the indicator's animations.
package host;

import value.AnimationValue;

public interface AnimationHost
{
    interface ValueListener
    {
        void onValueChanged(AnimationValue value);
    }
}
