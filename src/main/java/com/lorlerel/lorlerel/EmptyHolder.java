/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorlerel.lorlerel;

class EmptyHolder {

}
