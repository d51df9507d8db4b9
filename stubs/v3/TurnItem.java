// Stand-in for Firebase (not served here): the transport factory that sends performance events.
package v3;

public interface TurnItem
{
}
