// Stand-in for an internal type of the IronSource (LevelPlay) mediation SDK, which can't be had here:
// the listener a dispatched load names; as no ad arrives, it never hears from the SDK.
package com.ironsource;

public final class mu {
}
