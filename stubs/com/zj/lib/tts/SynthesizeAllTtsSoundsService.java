// Stand-in for the TTS library's service that prepares the app's spoken texts: speaks nothing ahead of time here and stops.
package com.zj.lib.tts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SynthesizeAllTtsSoundsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }
}
