package app.route2;

import java.io.Serializable;

/**
 * Turn details of a route step; the step carries none yet.
 */
public class TurnInfo implements Serializable
{
}
