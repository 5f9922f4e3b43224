/*
 * Immutable holder for one license entry: a display name, whether it covers a file or a library
 * (one of the two int constants), and the license text.
 */
package com.elvotia.bhagya.License;

public class License {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_LIBRARY = 1;

    private String name;
    private int type;
    private String license;

    public License(String name, int type, String license) {
        this.name = name;
        this.type = type;
        this.license = license;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLicense() {
        return license;
    }
}
