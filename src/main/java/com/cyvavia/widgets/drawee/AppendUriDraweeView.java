/*
 * Image view that loads images through the drawee base class but first passes each http or https
 * URI through an Appender, so a query and path fragments can be added to remote image addresses.
 * Every constructor installs a default Appender, and setAppender can swap it; only URIs set after
 * the swap are rewritten with it.
 */
package com.cyvavia.widgets.drawee;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view that rewrites http(s) URIs through an {@link Appender} before loading.
 */

public class AppendUriDraweeView extends SimpleDraweeView {

    private static final String TAG = AppendUriDraweeView.class.getSimpleName();
    /**
     * The default Appender has no query and no fragments, so it yields the same URI text it
     * receives.
     */
    private Appender appender;

    private void initAppender(){
        appender = new Appender();
    }

    public AppendUriDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initAppender();
    }

    public AppendUriDraweeView(Context context) {
        super(context);
        initAppender();
    }

    public AppendUriDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAppender();
    }

    public AppendUriDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAppender();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppendUriDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAppender();
    }

    public void setAppender(Appender appender) {
        this.appender = appender;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // A null uri is ignored, leaving the current image in place.
        if( uri != null ) {
            // Scheme matching ignores case; file, content or scheme-less URIs reach the base class
            // untouched.
            if( uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("http")  || uri.getScheme().equalsIgnoreCase("https")) ) {
                super.setImageURI(appender.append(uri), callerContext);
            } else{
                super.setImageURI(uri, callerContext);
            }
        }
    }
}
