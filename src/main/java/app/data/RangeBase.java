/*
 * Abstract base that holds a public Target shared by subclasses, assigned through setTarget.
 */
package app.data;

import app.target.Target;

public abstract class RangeBase {

    public Target target;

    public void setTarget(Target _target) {
        target = _target;
    }
}
