/*
 * Holds one country string, readable through its getter; nothing in this class sets it.
 */
package app.model;

/**
 * The geo look-up's answer for the caller's address.
 */
public class RequestSettings {
    private String country;

    public String getCountry() {
        return country;
    }
}
