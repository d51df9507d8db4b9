// Stand-in for Firebase (not served here): builds a component's instance.
package com.google.firebase.components;

public interface ComponentFactory<T>
{
    T create(ComponentContainer container);
}
