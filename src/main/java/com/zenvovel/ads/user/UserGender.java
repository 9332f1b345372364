/*
 * The genders DataManager parses from stored text by exact constant name.
 */
package com.zenvovel.ads.user;

public enum UserGender {
    MALE,
    FEMALE
}
