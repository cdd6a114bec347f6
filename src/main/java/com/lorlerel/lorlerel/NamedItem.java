package com.lorlerel.lorlerel;

public class NamedItem {
    String name;
    String code;
    String address;
    String phone;
    String category;
    int type;
    double rating;

    /**
     * Returns name, so an ArrayAdapter shows just the name as each row's text.
     */
    @Override
    public String toString() {
        return name;
    }
}
