/*
 * Empty package-private class with no members and no behaviour at all.
 */
package com.soldenia.patient.ui.view.adapter;

class EmptyAdapterStubExpert {
}
