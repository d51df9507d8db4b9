// Stand-in for Firebase (not served here): the installations API that identifies the app install.
package clock;

public interface ClockSource
{
}
