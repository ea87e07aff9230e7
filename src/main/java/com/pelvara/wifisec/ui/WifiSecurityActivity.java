/*
 * Checks whether the current Wi-Fi network is secured by finding its entry in the last scan
 * results and looking for WEP, WPA or SAE in that entry's capabilities.
 */
package com.pelvara.wifisec.ui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlezo.totalsecuritypro24.R;

/**
 * Tells whether the Wi-Fi network the phone is connected to is protected (WEP, WPA or better).
 */
public class WifiSecurityActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security);
        TextView statusView = findViewById(R.id.tv_wifi_status);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A network id of -1 means the phone is not associated with any network.
        if (info == null || info.getNetworkId() == -1) {
            statusView.setText(R.string.wifi_not_connected);
            return;
        }
        boolean secured = false;
        for (ScanResult result : wifi.getScanResults()) {
            // getSSID wraps a readable name in double quotes while ScanResult.SSID does not, so
            // the scan name is quoted before comparing.
            if (("\"" + result.SSID + "\"").equals(info.getSSID())) {
                // The last matching entry decides; with no match the network is reported open.
                secured = result.capabilities.contains("WEP") || result.capabilities.contains("WPA") || result.capabilities.contains("SAE");
            }
        }
        // The SSID is passed with its quotes into the format string.
        statusView.setText(getString(secured ? R.string.wifi_secured : R.string.wifi_open, info.getSSID()));
    }
}
