// Stand-in for Google Fit's read request: one data type in a time range.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    DataType dataType;
    long startMillis;
    long endMillis;

    public DataType getDataType() {
        return dataType;
    }

    public boolean contains(DataPoint point) {
        long t = point.getTimestamp(TimeUnit.MILLISECONDS);
        return t >= startMillis && t <= endMillis;
    }

    public static final class Builder {
        private final DataReadRequest request = new DataReadRequest();

        public Builder read(DataType dataType) {
            request.dataType = dataType;
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Nothing is checked; Google Fit's builder throws when no data type or no valid time range
         * was given.
         */
        public DataReadRequest build() {
            return request;
        }
    }
}
