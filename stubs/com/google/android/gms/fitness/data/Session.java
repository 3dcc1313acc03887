// Stand-in for Google Fit's session: one workout with its times.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    String activity;
    String name;
    String description;
    String identifier;
    long startMillis;
    long endMillis;

    public static final class Builder {
        private final Session session = new Session();

        public Builder setActivity(String activity) {
            session.activity = activity;
            return this;
        }

        public Builder setName(String name) {
            session.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            session.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            session.identifier = identifier;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            session.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            session.endMillis = unit.toMillis(time);
            return this;
        }

        /**
         * Builds with no checks; Google Fit's build throws when no start time was set or the end
         * is not after the start.
         */
        public Session build() {
            return session;
        }
    }
}
