/*
 * Gson fills these private fields by name when getProfile parses the stored JSON, so renaming a
 * field stops existing profiles from loading into it.
 */
package com.ixvafen.model;

/**
 * A profile under Android/User/<id>; the signed-in one is also kept in the preferences.
 */
public class User {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
