// Stand-in for the PageIndicatorView library (not served here): one value of a selection animation, the page it moves to.
package value;

public class AnimationValue
{
    private final int position;

    public AnimationValue(int position)
    {
        this.position = position;
    }

    public int getPosition()
    {
        return position;
    }
}
