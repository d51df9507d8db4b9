// Stand-in for Firebase (not served here): the time the app process started.
package core;

public class StartupTime
{
}
