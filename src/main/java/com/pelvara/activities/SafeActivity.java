/*
 * Displays the activity_safe layout and nothing else; it holds no logic or state of its own.
 */
package com.pelvara.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norlezo.totalsecuritypro24.R;

/**
 * Tells the user the phone is safe.
 */
public class SafeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
    }
}
