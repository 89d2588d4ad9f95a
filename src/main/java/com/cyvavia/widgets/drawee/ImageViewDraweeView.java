/*
 * Image view that sizes remote images either through the appender chain or through a Fresco resize
 * request. setImageURI installs a fresh ImageViewAppender on each call, so any appender set
 * earlier through setAppender is replaced before the http or https rewrite runs. loadImageURI
 * takes a separate path: it skips the appender and asks the Fresco pipeline to decode the image at
 * card size.
 */
package com.cyvavia.widgets.drawee;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageViewDraweeView extends AppendUriDraweeView {

    private static final String TAG = ImageViewDraweeView.class.getSimpleName();

    /**
     * Card size and bitmap cap used only by the ResizeOptions in loadImageURI.
     */
    private static final float maxBitmapSize = 1024f;
    private static final int cardWidth = 492;
    private static final int cardHeight = 288;

    public ImageViewDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ImageViewDraweeView(Context context) {
        super(context);
    }

    public ImageViewDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Width 1080 with the default scale and mode gives the suffix ?imageView2/4/w/540 on http
        // and https URIs.
        setAppender(new ImageViewAppender.Builder().setWidth(1080).build());
        super.setImageURI(uri, callerContext);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void loadImageURI(String uri, Object callerContext) {
        // Resizing happens while decoding on the device rather than in the URI, so the address is
        // parsed and requested as passed.
        ResizeOptions resizeOptions = new ResizeOptions(cardWidth , cardHeight , maxBitmapSize);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setCallerContext(callerContext);
        // Passing the current controller lets Fresco reuse it rather than allocate a new one for
        // each load.
        PipelineDraweeControllerBuilder mainControllerBuilder = controllerBuilder.setImageRequest(request)
                .setOldController(getController());
        setController(mainControllerBuilder.build());
    }
}
