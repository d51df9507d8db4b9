// Stand-in for the PageIndicatorView library (not served here): keeps the indicator's state and applies animation values to it.
package model;

import state.IndicatorState;
import value.AnimationValue;

public class IndicatorModel
{
    private final IndicatorState state = new IndicatorState();

    public IndicatorState getState()
    {
        return state;
    }

    public void update(AnimationValue value)
    {
        state.setSelectedPosition(value.getPosition());
    }
}
