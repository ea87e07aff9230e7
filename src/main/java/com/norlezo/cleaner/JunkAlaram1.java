/*
 * On each broadcast it stores the string "1" under key "junk" in the private "pharid" preferences,
 * using commit so the write completes before onReceive returns.
 */
package com.norlezo.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class JunkAlaram1 extends BroadcastReceiver{


    public SharedPreferences pref;
    public SharedPreferences.Editor editer;


    @Override
    public void onReceive(Context context, Intent intent) {
        pref = context.getSharedPreferences("pharid", Context.MODE_PRIVATE);
        editer   = pref.edit();
        editer.putString("junk","1");
        editer.commit();
    }


}
