package app.reflect;

import ck.l_2;

public final class ClassInitializer {

    /**
     * Immutable pairing: both fields are final, so each instance keeps one class and one l_2.
     */
    public final Class        targetClass;
    public final l_2       initializer;

    public ClassInitializer(final Class clazz, final l_2 initializer) {
        this.targetClass    = clazz;
        this.initializer    = initializer;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final l_2 getInitializer() {
        return initializer;
    }
}
