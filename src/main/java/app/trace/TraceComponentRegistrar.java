package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import k9.c_2;
import k9.j_2;

/** Wraps the factory of every named component so that its instance creation is traced. */
public class TraceComponentRegistrar implements j_2 {
    /**
     * Returns one entry per registrar component, in the same order, with named components wrapped.
     */
    @Override
    public List<c_2<?>> a(ComponentRegistrar componentRegistrar) {
        List<c_2<?>> wrapped = new ArrayList<>();
        for (c_2<?> component : componentRegistrar.getComponents()) {
            final String cName = component.i();
            c_2<?> mod = component;
            // Components whose name is null are added unchanged and their creation is not traced.
            if (cName != null)
                mod =
                        component.t(container -> {
                            try {
                                TraceSections.beginTrace(cName);
                                return component.h().a(container);
                            } finally {
                                TraceSections.endTrace();
                            }
                        });
            wrapped.add(mod);
        }

        return wrapped;
    }
}
