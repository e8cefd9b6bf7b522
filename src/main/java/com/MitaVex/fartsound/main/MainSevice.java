/*
 * Countdown service that gates shake playback. It reads the saved length, posts the remaining
 * whole seconds as sticky EventBus strings each second while keeping keyAlow at 0, then posts the
 * "go" string, sets keyAlow to 1 and stops itself.
 */
package com.MitaVex.fartsound.main;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.MitaVex.fartsound.R;

import org.greenrobot.eventbus.EventBus;

public class MainSevice extends Service {

    private CountDownTimer count;
    private int time;
    int no;
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences mSharedPreferences = getSharedPreferences("luuTrangThaiDangNhap", MODE_PRIVATE);
        // Example: a saved 15 gives a 15000 ms timer ticking every 1000 ms; a missing key falls
        // back to 10 seconds.
        no = mSharedPreferences.getInt("keyTime", 10);
        time = no*1000;
        count = new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                    // Sticky posts let a subscriber that registers late still receive the latest
                    // remaining-seconds value.
                    EventBus.getDefault().postSticky(String.valueOf(millisUntilFinished/1000));
                    SavingPreferences(0);
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().postSticky(getString(R.string.go));
                // Writing 1 is what lets MainActivity's shake listener start playing sounds.
                SavingPreferences(1);
                stopSelf();
            }
        };
        count.start();
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: if the system kills the service, it is not restarted to resume the
        // countdown.
        return Service.START_NOT_STICKY;
    }

    /**
     * Shares the "luuTrangThaiDangNhap" file and keyAlow key with MainActivity, which is how the
     * two coordinate.
     */
    public void SavingPreferences(int no){
        SharedPreferences mSharedPreferences = getSharedPreferences("luuTrangThaiDangNhap", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("keyAlow", no);
        mEditor.commit();
    }
}
