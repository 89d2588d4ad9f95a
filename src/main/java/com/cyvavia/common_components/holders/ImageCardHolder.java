/*
 * Shows one photo card in a list. Three containers are toggled so that exactly one is visible:
 * loading with a dotted progress, failed with tap to retry, or the photo. onBind accepts either a
 * photo bean or a plain String, and only some inputs start a Fresco load. setLoadImageListener
 * builds a resized request and a controller whose listener moves the card to the photo or failed
 * state. The failed view's click handler restarts the load for the URI captured at the last bind.
 */
package com.cyvavia.common_components.holders;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.views.HorizontalDottedProgress;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.modules.listings.photoManagement.IPhotoUrlsBinder;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageCardHolder extends RecyclerBaseHolder<IPhotoUrlsBinder> {

    @BindView(R.id.tvCoverPhoto)
    TextView tvCoverPhoto;
    @BindView(R.id.ivPhoto)
    ImageViewDraweeView ivPhoto;
    @BindView(R.id.inProgressView)
    LinearLayout inProgressView;
    @BindView(R.id.dottedProgress)
    HorizontalDottedProgress dottedProgress;
    @BindView(R.id.failedView)
    LinearLayout failedView;
    @BindView(R.id.photoView)
    FrameLayout photoView;

    public ImageCardHolder(IPhotoUrlsBinder binder, ViewGroup group, int layoutResId) {
        super(binder, group, layoutResId);
    }

    @Override
    public void onBind(int subPosition, Object obj) {
        String uri = null;
        // For a bean, a load starts only when the URL contains the host prefix tested here.
        // Otherwise the card stays loading and uri stays null, so a retry tap does nothing.
        if (obj instanceof BasePropertyBean.PhotoUrlsBean) {
            String url = ((BasePropertyBean.PhotoUrlsBean) obj).getUrl();
            if (url.contains("https://img.photos.example/")) {
                setLoadImageListener(url, subPosition);
                uri = url;
            }
            else
                showInProgress();
            // The cover label appears only on the card at subPosition 0.
            tvCoverPhoto.setVisibility(subPosition == 0 ? View.VISIBLE : View.GONE);
        } else if (obj instanceof String) {
            uri = (String) obj;
            if (uri == null)
                showInProgress();
            else if(uri.equals("")){
                ivPhoto.setImageResource(R.mipmap.photo_bg);
                tvCoverPhoto.setVisibility(View.GONE);
                showPhotoView();
            }
            else {
                // Unlike the bean branch, this branch does not check the host prefix before
                // loading. onFinalImageSet applies that check after the image arrives.
                tvCoverPhoto.setVisibility(subPosition == 0 ? View.VISIBLE : View.GONE);
                setLoadImageListener(uri, subPosition);
            }
        }
        // A local copy is needed for capture by the listener. The listener is replaced on every
        // bind, so a retry always targets the item bound now.
        String finalUri = uri;
        failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(finalUri != null){
                    showInProgress();
                    setLoadImageListener(finalUri, subPosition);
                }
            }
        });

    }

    /**
     * Detaching the controller removes the current request's image from this view. Retry then
     * builds a fresh controller.
     */
    private void showFailed() {
        inProgressView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        dottedProgress.stop();
        ivPhoto.setController(null);

    }

    /**
     * Also detaches the controller, so no earlier item's image stays attached while the card shows
     * progress.
     */
    private void showInProgress() {
        inProgressView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        dottedProgress.start();
        ivPhoto.setController(null);
    }

    /**
     * Leaves the controller attached, because it supplies the image being shown.
     */
    private void showPhotoView() {
        inProgressView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        dottedProgress.stop();
    }

    private void setLoadImageListener(String uri,  int position) {
        int width;
        int height;
        // The first card decodes near 175x116 pixels and every other card near 88x58. For example,
        // position 0 gives 175x116 and position 4 gives 88x58. ResizeOptions lets Fresco decode at
        // about these sizes instead of full size.
        if (position == 0) {
            width = 175;
            height = 116;
        } else {
            width = 88;
            height = 58;
        }

        ResizeOptions resizeOptions = ResizeOptions.forDimensions(width, height);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(resizeOptions)
                .build();
        Log.e("ImageCardHolder", uri);
        // Passing the old controller lets Fresco reuse it when rebinding a recycled view.
        // Tap-to-retry lets a failed image be reloaded by tapping the drawee itself.
        PipelineDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setOldController(ivPhoto.getController());

        controller.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.e("ImageCardHolder", "onSubmit" + id);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // Even after a successful load, a URI without the host prefix puts the card back
                // to loading. That can only happen on the String branch.
                if(uri.contains("https://img.photos.example/"))
                    showPhotoView();
                else
                    showInProgress();
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.e("ImageCardHolder", "onIntermediate" + id);

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.e("ImageCardHolder", "ImageFailed" + id);

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Shows the failed view, whose click handler from onBind restarts the load.
                showFailed();
            }

            @Override
            public void onRelease(String id) {
                Log.e("ImageCardHolder", "onRelease" + id);

            }
        });
        // Attaching the built controller is what starts the request.
        ivPhoto.setController(controller.build());
    }
}
