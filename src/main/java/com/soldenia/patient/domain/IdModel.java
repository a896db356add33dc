/*
 * Holds a single integer Id with a getter and setter; an Id that was never set reads as 0.
 */
package com.soldenia.patient.domain;

public class IdModel {
    private int Id;

    public void setId(int id) {
        Id = id;
    }

    public int getId() {
        return Id;
    }
}
