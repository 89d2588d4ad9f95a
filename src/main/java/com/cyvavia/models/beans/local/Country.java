/*
 * Serializable country entry carrying a name, code, dialing code, image, index letter and spell
 * text.
 */
package com.cyvavia.models.beans.local;

import java.io.Serializable;

import lombok.Data;

@Data
public class Country implements Serializable {

    private String name;
    private String countryCode;
    private int phoneCode;

    private String image;

    private String index;
    private String spell;
    private boolean hideDivideLine = false;

    public Country() {}

    public Country(String name, String countryCode, int phoneCode) {
       // Uses the name as the spell when none is given, so Country("France", "FR", 33) gets the
       // spell "France".
       this(name, countryCode, phoneCode, name);
    }

    public Country(String initial) {
        // Sets only the index, so "f" gives index "F"; a null initial throws.
        this.index = initial.toUpperCase();
    }

    public Country(String name, String countryCode, int phoneCode, String spell) {
        this.name = name;
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
        this.spell = spell;
    }

}
