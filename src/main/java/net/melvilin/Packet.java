/*
 * A single-method interface that exposes a packet's integer type.
 */
package net.melvilin;

/** A chunk of a media file, told apart by its type. */
public interface Packet {
    int getType();
}
