/*
 * Returns the registrar's components in their original order, passing unnamed ones through
 * unchanged. Each named component gets a new factory that opens a trace section named after it
 * around the original factory call.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

/** Wraps the factory of every named component so that its instance creation is traced. */
public class TraceComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            final String name = component.getName();
            Component<?> traced = component;
            if (name != null)
                traced =
                        ((Component) component).withFactory(container -> {
                            try {
                                TraceSections.beginTrace(name);
                                return component.getFactory().create(container);
                            } finally {
                                TraceSections.endTrace();
                            }
                        });
            wrapped.add(traced);
        }

        return wrapped;
    }
}
