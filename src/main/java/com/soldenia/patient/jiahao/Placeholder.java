/*
 * An empty package-private class with no fields or methods.
 */
package com.soldenia.patient.jiahao;

class Placeholder {

}
