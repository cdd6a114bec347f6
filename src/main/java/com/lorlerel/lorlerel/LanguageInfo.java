/*
 * Plain data holder with two package-visible String fields, code and name, and no behavior.
 */
package com.lorlerel.lorlerel;

public class LanguageInfo {
    String code;

    String name;
}
