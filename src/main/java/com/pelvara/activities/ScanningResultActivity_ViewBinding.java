/*
 * ButterKnife view binding for ScanningResultActivity. The constructor looks up each view in
 * source by id and stores it in the matching field of target, and unbind sets every one of those
 * fields back to null. Utils.findRequiredViewAsType throws when an id is missing or the view has a
 * different type, naming the quoted field in its message, so the layout and the activity's fields
 * must stay in step. unbind works once; a second call throws.
 */
package com.pelvara.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.totalsecuritypro24.R;

/**
 * Assigns the ScanningResultActivity view fields from source; each field's id is its name.
 */
public class ScanningResultActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind and null afterwards, which is how a repeated unbind is
     * detected.
     */
    public ScanningResultActivity target;

    public ScanningResultActivity_ViewBinding(ScanningResultActivity target, View source) {
        // The target is stored first so that unbind can later reach the same activity.
        this.target = target;

        // The images come in two sets: img_application with _1 to _3, and img_app_lock with _1 to
        // _3.
        target.img_application_3 = Utils.findRequiredViewAsType(source, R.id.img_application_3, "field 'img_application_3'", ImageView.class);
        target.img_application_2 = Utils.findRequiredViewAsType(source, R.id.img_application_2, "field 'img_application_2'", ImageView.class);
        target.img_application_1 = Utils.findRequiredViewAsType(source, R.id.img_application_1, "field 'img_application_1'", ImageView.class);
        target.img_application = Utils.findRequiredViewAsType(source, R.id.img_application, "field 'img_application'", ImageView.class);
        target.img_app_lock_3 = Utils.findRequiredViewAsType(source, R.id.img_app_lock_3, "field 'img_app_lock_3'", ImageView.class);
        target.img_app_lock_2 = Utils.findRequiredViewAsType(source, R.id.img_app_lock_2, "field 'img_app_lock_2'", ImageView.class);
        target.img_app_lock_1 = Utils.findRequiredViewAsType(source, R.id.img_app_lock_1, "field 'img_app_lock_1'", ImageView.class);
        target.img_app_lock = Utils.findRequiredViewAsType(source, R.id.img_app_lock, "field 'img_app_lock'", ImageView.class);
        // These result sections and the two layouts are bound as plain View, so any view type in
        // the layout passes the type check.
        target.result_junk_files = Utils.findRequiredViewAsType(source, R.id.result_junk_files, "field 'result_junk_files'", View.class);
        target.result_booster = Utils.findRequiredViewAsType(source, R.id.result_booster, "field 'result_booster'", View.class);
        target.result_application = Utils.findRequiredViewAsType(source, R.id.result_application, "field 'result_application'", View.class);
        target.result_app_lock = Utils.findRequiredViewAsType(source, R.id.result_app_lock, "field 'result_app_lock'", View.class);
        target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", View.class);
        target.scanning_result_layout = Utils.findRequiredViewAsType(source, R.id.scanning_result_layout, "field 'scanning_result_layout'", View.class);
        // Text views for the junk, boost, application, issue and lock results; each must be a
        // TextView or a subclass of it.
        target.tv_title_junk_files = Utils.findRequiredViewAsType(source, R.id.tv_title_junk_files, "field 'tv_title_junk_files'", TextView.class);
        target.tv_mb_junk_files = Utils.findRequiredViewAsType(source, R.id.tv_mb_junk_files, "field 'tv_mb_junk_files'", TextView.class);
        target.tv_junk_files_size = Utils.findRequiredViewAsType(source, R.id.tv_junk_files_size, "field 'tv_junk_files_size'", TextView.class);
        target.tv_junk_found = Utils.findRequiredViewAsType(source, R.id.tv_junk_found, "field 'tv_junk_found'", TextView.class);
        target.tv_title_phone_boost = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_boost, "field 'tv_title_phone_boost'", TextView.class);
        target.tv_title_application = Utils.findRequiredViewAsType(source, R.id.tv_title_application, "field 'tv_title_application'", TextView.class);
        target.tv_mb_phone_boost = Utils.findRequiredViewAsType(source, R.id.tv_mb_phone_boost, "field 'tv_mb_phone_boost'", TextView.class);
        target.tv_phone_boost = Utils.findRequiredViewAsType(source, R.id.tv_phone_boost, "field 'tv_phone_boost'", TextView.class);
        target.tv_freeable_memory = Utils.findRequiredViewAsType(source, R.id.tv_freeable_memory, "field 'tv_freeable_memory'", TextView.class);
        target.tv_num_of_issues = Utils.findRequiredViewAsType(source, R.id.tv_num_of_issues, "field 'tv_num_of_issues'", TextView.class);
        target.tv_app_lock = Utils.findRequiredViewAsType(source, R.id.tv_app_lock, "field 'tv_app_lock'", TextView.class);
        // The card must be a CardView. The order of the lookups has no effect, because each field
        // is set independently.
        target.card_view_recommend_app = Utils.findRequiredViewAsType(source, R.id.card_view_recommend_app, "field 'card_view_recommend_app'", CardView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the field can be cleared before the views are released.
        ScanningResultActivity target = this.target;
        // A second unbind, or one after the target has been cleared, throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled here so the activity no longer keeps its
        // views; a field added to one list must also be added to the other.
        target.img_application_3 = null;
        target.img_application_2 = null;
        target.img_application_1 = null;
        target.img_application = null;
        target.img_app_lock_3 = null;
        target.img_app_lock_2 = null;
        target.img_app_lock_1 = null;
        target.img_app_lock = null;
        target.result_junk_files = null;
        target.result_booster = null;
        target.result_application = null;
        target.result_app_lock = null;
        target.result_layout = null;
        target.scanning_result_layout = null;
        target.tv_title_junk_files = null;
        target.tv_mb_junk_files = null;
        target.tv_junk_files_size = null;
        target.tv_junk_found = null;
        target.tv_title_phone_boost = null;
        target.tv_title_application = null;
        target.tv_mb_phone_boost = null;
        target.tv_phone_boost = null;
        target.tv_freeable_memory = null;
        target.tv_num_of_issues = null;
        target.tv_app_lock = null;
        target.card_view_recommend_app = null;
    }
}
