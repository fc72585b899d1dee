/*
 * Holds one label and value pair, written through setters; both start as null.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

public class ChoiceItemDbModel {
    private String label;
    private String value;



    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
