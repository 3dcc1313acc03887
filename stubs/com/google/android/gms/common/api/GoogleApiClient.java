// Stand-in for Google Play services' client (com.google.android.gms.common.api.GoogleApiClient): connect reports connected on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    final List<Api> apis = new ArrayList<>();
    final List<Scope> scopes = new ArrayList<>();
    ConnectionCallbacks callbacks;
    OnConnectionFailedListener failedListener;
    private boolean connected;

    public void connect() {
        // Connecting here always succeeds and never calls the failed listener, unlike the real
        // client, which can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    /**
     * Connects on the calling thread; the callbacks run on the main thread.
     */
    public ConnectionResult blockingConnect(long timeout, java.util.concurrent.TimeUnit unit) {
        // Returns SUCCESS at once and ignores the timeout, so isConnected may still be false until
        // the posted task runs; the real call blocks until it connects or fails.
        connect();
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            client.apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            client.scopes.add(scope);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
