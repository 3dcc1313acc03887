// Stand-in for Google Fit's read result: a status and the data sets found.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public final class DataReadResult {
    private final Status status;
    private final List<DataSet> dataSets;

    public DataReadResult(Status status, List<DataSet> dataSets) {
        this.status = status;
        this.dataSets = dataSets;
    }

    public Status getStatus() {
        return status;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
