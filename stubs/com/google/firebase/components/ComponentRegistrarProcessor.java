// Stand-in for Firebase (not served here): turns a registrar's components into the ones to register.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor
{
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
