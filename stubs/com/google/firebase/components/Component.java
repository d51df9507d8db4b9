// Stand-in for Firebase (not served here): a named component and the factory of its instance.
package com.google.firebase.components;

public final class Component<T>
{
    private final String name;
    private final ComponentFactory<T> factory;

    public Component(String name, ComponentFactory<T> factory)
    {
        this.name = name;
        this.factory = factory;
    }

    public String getName()
    {
        return name;
    }

    public ComponentFactory<T> getFactory()
    {
        return factory;
    }

    /** The same component with another factory. */
    public Component<T> withFactory(ComponentFactory<T> factory)
    {
        return new Component<>(name, factory);
    }
}
