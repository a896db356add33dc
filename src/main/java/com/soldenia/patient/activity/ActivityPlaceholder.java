/*
 * Empty package-private class with no fields or methods.
 */
package com.soldenia.patient.activity;

class ActivityPlaceholder {

}
