/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zxing.activity;

class PlaceholderMarker {
}
