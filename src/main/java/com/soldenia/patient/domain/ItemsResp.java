/*
 * Generic wrapper whose only field is a list of T, stored and returned by reference.
 */
package com.soldenia.patient.domain;

import java.util.List;

public class ItemsResp<T> {
    private List<T> Items;

    public List<T> getItems() {
        return Items;
    }

    public void setItems(List<T> items) {
        Items = items;
    }
}
