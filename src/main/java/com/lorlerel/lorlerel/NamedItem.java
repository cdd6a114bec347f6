/*
 * Plain record whose toString returns only the name, so a list adapter shows just that.
 */
package com.lorlerel.lorlerel;

public class NamedItem {
    String name;
    String id;
    String createdDate;
    String lastModifiedDate;
    String category;
    int type;
    double rate;

    @Override
    public String toString() {
        return name;
    }
}
