/*
 * A one-button dialog. onConfirmListener is read only when confirm is tapped, so it can be set at
 * any time before that.
 */
package appcore.lock.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norlezo.totalsecuritypro24.R;

/**
 * Explains why usage access is needed; confirming closes it and runs onConfirmListener.
 */
public class UsagePermissionDialog extends Dialog {
    public Runnable onConfirmListener;

    public UsagePermissionDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usage_permission);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Dismissing first closes the dialog even if the listener throws; with no listener,
            // tapping only closes it.
            dismiss();
            if (onConfirmListener != null) onConfirmListener.run();
        });
    }
}
