// Stand-in for Firebase (not served here): what a component factory builds its instance from.
package com.google.firebase.components;

/**
 * Empty here, unlike Firebase's, which hands out dependencies.
 */
public interface ComponentContainer
{
}
