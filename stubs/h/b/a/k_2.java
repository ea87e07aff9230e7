/*
 * Stand-in for the SweetAlert-style dialog library's alert dialog (shrunk name): a plain dialog
 * with a title, a content text, a cancel button (shown once g() gives it a text) and a confirm
 * button. Texts can be changed while it is showing. A tap on confirm calls S if set,
 * without dismissing, and otherwise dismisses; a tap on cancel does the same with R.
 */
package h.b.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class k_2 extends Dialog {

    /** Click listener for the dialog's buttons. */
    public interface a {
        void a(k_2 dialog);
    }

    /** Called on a cancel tap; when null the tap dismisses. */
    public a R;

    /** Called on a confirm tap; when null the tap dismisses. */
    public a S;

    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;

    /** The alert type is accepted, but every type looks the same here. */
    public k_2(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = new TextView(context);
        contentView.setPadding(0, pad, 0, pad);

        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> {
            if (R != null) {
                R.a(this);
            } else {
                dismiss();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            if (S != null) {
                S.a(this);
            } else {
                // Dismisses at once, while the library's dialog closes with an animation.
                dismiss();
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    /** Sets the title. */
    public void j(int titleRes) {
        titleView.setText(titleRes);
    }

    /** Sets the content text. */
    public void i(String content) {
        contentView.setText(content);
    }

    /** Sets the confirm button's text. */
    public void h(String confirmText) {
        confirmButton.setText(confirmText);
    }

    /** Sets the cancel button's text and shows the button. */
    public void g(String cancelText) {
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(View.VISIBLE);
    }
}
