/*
 * Empty package-private class with no fields, no methods and no behaviour.
 */
package com.soldenia.patient.ui.view.adapter;

class EmptyAdapterStubMyConsultations {
}
