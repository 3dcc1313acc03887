// Stand-in for Google Fit (com.google.android.gms.fitness.Fitness): keeps what is sent in memory and reads back what it holds.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.List;

public class Fitness {
    public static final Api SESSIONS_API = new Api("Fitness.SESSIONS_API");
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final Api CONFIG_API = new Api("Fitness.CONFIG_API");

    /**
     * These lists live in memory and are shared by every client in the process, unlike Google Fit,
     * which keeps data per account on its servers.
     */
    static final List<Session> sessions = new ArrayList<>();
    static final List<DataSet> dataSets = new ArrayList<>();

    public static final SessionsApi SessionsApi = new SessionsApi();
    public static final HistoryApi HistoryApi = new HistoryApi();
    public static final ConfigApi ConfigApi = new ConfigApi();

    public static class ConfigApi {
        /** Forgets what this app wrote. */
        public PendingResult<Status> disableFit(GoogleApiClient client) {
            synchronized (sessions) {
                sessions.clear();
                dataSets.clear();
            }
            return new PendingResult<>(new Status(client.isConnected() ? 0 : 4));
        }
    }

    public static class SessionsApi {
        public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
            synchronized (sessions) {
                sessions.add(request.getSession());
                dataSets.addAll(request.getDataSets());
            }
            return new PendingResult<>(new Status(client.isConnected() ? 0 : 4));
        }
    }

    public static class HistoryApi {
        public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
            synchronized (sessions) {
                dataSets.add(dataSet);
            }
            return new PendingResult<>(new Status(client.isConnected() ? 0 : 4));
        }

        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            List<DataSet> found = new ArrayList<>();
            synchronized (sessions) {
                for (DataSet set : dataSets) {
                    if (set.getDataSource().getDataType() != request.getDataType()) {
                        continue;
                    }
                    DataSet copy = DataSet.create(set.getDataSource());
                    for (DataPoint point : set.getDataPoints()) {
                        if (request.contains(point)) {
                            copy.add(point);
                        }
                    }
                    found.add(copy);
                }
            }
            return new PendingResult<>(new DataReadResult(new Status(client.isConnected() ? 0 : 4), found));
        }
    }
}
