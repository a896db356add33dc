/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.soldenia.patient.domain;

public class RepeatCaseModel {
}
