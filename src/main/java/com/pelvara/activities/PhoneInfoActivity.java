/*
 * Shows CPU usage through a Timer task that runs every second from onCreate until onDestroy
 * cancels it. getCpuUsage keeps the previous totals in static fields, so each reading covers only
 * the time since the last call by any caller; the first call measures from boot.
 */
package com.pelvara.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.animation.ArcProgress;

import app.ui.CpuUsageTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;

/**
 * Shows the CPU usage, measured again every second.
 */
public class PhoneInfoActivity extends AppCompatActivity {
    public static long lastTotal, lastIdle;

    public Handler handler = new Handler();
    public TextView tvInfoCPU;
    public ArcProgress pb_cpu;
    public Timer timer;

    /**
     * The share (0 to 1) of CPU time spent busy since the last call, from the first line of
     * /proc/stat; 0 when it can't be read.
     */
    public static double getCpuUsage(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            // The first line is the aggregate "cpu" line: field 0 is its label and the fields
            // after it are tick counts.
            String[] fields = reader.readLine().trim().split("\\s+");
            long total = 0;
            // Sums user, nice, system, idle, iowait, irq, softirq and steal, or fewer fields when
            // the line is shorter.
            for (int i = 1; i <= 8 && i < fields.length; i++) total += Long.parseLong(fields[i]);
            // Idle time is idle plus iowait, fields 4 and 5.
            long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
            long totalDelta = total - lastTotal;
            long idleDelta = idle - lastIdle;
            lastTotal = total;
            lastIdle = idle;
            // For example, a total rising by 400 while idle rises by 300 gives (400 - 300) / 400 =
            // 0.25; a zero or negative delta returns 0 instead of dividing.
            return totalDelta <= 0 ? 0 : (double) (totalDelta - idleDelta) / totalDelta;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        tvInfoCPU = findViewById(R.id.tv_info_cpu);
        pb_cpu = findViewById(R.id.pb_cpu);
        timer = new Timer();
        timer.schedule(new CpuUsageTask(this), 0, 1000);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
