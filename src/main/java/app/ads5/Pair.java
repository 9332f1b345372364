/*
 * Read-only access to a Header and a Body grouped together.
 */
package app.ads5;

public interface Pair {
    Header getHeader();
    Body getBody();
}
