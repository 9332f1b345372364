// Stand-in for an internal type of the IronSource (LevelPlay) mediation SDK, which can't be had here:
// the ad-unit provider a dispatched load names; the SDK has no ad networks behind it.
package com.ironsource;

public final class a0 {
}
