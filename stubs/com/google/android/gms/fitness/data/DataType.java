// Stand-in for Google Fit's data types: the two this app writes.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }
}
