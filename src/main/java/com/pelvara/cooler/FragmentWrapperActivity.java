/*
 * Chooses a screen from the "CODE_ACTIVITY" extra. COOLER hands off to PhoneInfoActivity and
 * closes this screen; any other value shows a fragment, which is tagged with that code.
 */
package com.pelvara.cooler;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.activities.PhoneInfoActivity;
import com.pelvara.fragment.JunkFilesFragment;
import com.pelvara.fragment.PhoneBoostFragment;

/**
 * Shows the feature named by "CODE_ACTIVITY": PHONEBOOSTER the booster list, JUNKCLEANER the junk
 * files; COOLER opens the CPU screen instead.
 */
public class FragmentWrapperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("CODE_ACTIVITY");
        if ("COOLER".equals(code)) {
            startActivity(new Intent(this, PhoneInfoActivity.class));
            // Finishing keeps the user from coming back to an empty wrapper with Back.
            finish();
            return;
        }
        setContentView(R.layout.activity_fragment_wrapper);
        // Any code other than PHONEBOOSTER, including a missing extra, shows the junk files.
        Fragment fragment = "PHONEBOOSTER".equals(code) ? new PhoneBoostFragment() : new JunkFilesFragment();
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, code).commit();
        }
    }
}
