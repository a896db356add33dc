/*
 * Declares a class with no fields, constructors or methods.
 */
package com.soldenia.patient.views;

class EmptyHolder {
}
