// Stand-in for Firebase (not served here): the remote config component.
package com.google.firebase.remoteconfig;

/**
 * Has none of the Firebase class's members.
 */
public class RemoteConfigComponent
{
}
