// Stand-in for Google Fit's data source: which app and stream wrote the data.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    String appPackageName;
    DataType dataType;
    String streamName;
    int type;

    public DataType getDataType() {
        return dataType;
    }

    public String getStreamName() {
        return streamName;
    }

    public static final class Builder {
        private final DataSource source = new DataSource();

        public Builder setAppPackageName(String packageName) {
            source.appPackageName = packageName;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            source.appPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            source.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        /**
         * Nothing is checked and the same object comes back each time; Google Fit's build throws
         * when no data type or source type was set.
         */
        public DataSource build() {
            return source;
        }
    }
}
