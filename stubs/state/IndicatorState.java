// Stand-in for the PageIndicatorView library (not served here): the indicator's selected page.
package state;

public class IndicatorState
{
    private int selectedPosition;

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }
}
