/*
 * Glide request manager that hands out AppRequestBuilder instances and stores its default options
 * as AppRequestOptions, so builders and options taken from it keep the app's subtypes through
 * chained calls.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Plain RequestOptions are copied onto a fresh AppRequestOptions through apply before
        // storing; options already of that type pass through unchanged.
        if (!(options instanceof AppRequestOptions)) {
           options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    /**
     * Every builder made here is an AppRequestBuilder, which lets asBitmap, asDrawable and
     * loadDrawable cast their results.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        return new AppRequestBuilder<>(glide, this, cls, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        // Asks for a Drawable builder and loads the drawable into it; nothing starts until the
        // caller sets a target on the returned builder.
        return asDrawable().load(drawable);
    }
}
