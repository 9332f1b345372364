/*
 * A closed set: the private constructors allow no subclass beyond the three nested ones and no
 * further instances. Each kind therefore has exactly one object and can be compared with ==.
 */
package app.ads5;

/** The kinds of event a session counts: A, B and C, one instance each. */
public abstract class SessionEvent {
    private SessionEvent() {
    }

    public static final class TYPE_A extends SessionEvent {
        public static final TYPE_A INSTANCE = new TYPE_A();

        private TYPE_A() {
        }
    }

    public static final class TYPE_B extends SessionEvent {
        public static final TYPE_B INSTANCE = new TYPE_B();

        private TYPE_B() {
        }
    }

    public static final class TYPE_C extends SessionEvent {
        public static final TYPE_C INSTANCE = new TYPE_C();

        private TYPE_C() {
        }
    }
}
