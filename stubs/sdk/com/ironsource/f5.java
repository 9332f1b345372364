// Stand-in for an internal type of the IronSource (LevelPlay) mediation SDK, which can't be had here:
// the load request a dispatched load names.
package com.ironsource;

public final class f5 {
}
