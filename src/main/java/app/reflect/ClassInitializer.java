package app.reflect;

import kotlin.jvm.functions.Function1;

public final class ClassInitializer {

    /**
     * Immutable pairing: both fields are final, so each instance keeps one class and one initializer.
     */
    public final Class        targetClass;
    public final Function1       initializer;

    public ClassInitializer(final Class clazz, final Function1 initializer) {
        this.targetClass    = clazz;
        this.initializer    = initializer;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final Function1 getInitializer() {
        return initializer;
    }
}
