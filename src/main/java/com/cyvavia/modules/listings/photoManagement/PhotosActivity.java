/*
 * Keeps a listing's photo list on the device and saves every change by sending the whole list to
 * the server. removePhoto and swapPhotos first change photoUrls in place, then postUpdatedPhotos
 * uploads it and getUpdatedPhotos replaces the field with the list the server returns. listingId
 * and photoUrls are shared by all these methods, so both must be set before any of them runs. Each
 * caller learns the outcome through a CompletionHandler, and setCoverPhoto uses that to undo its
 * local swap on failure or to tell subclasses through notifyItemSwap.
 */
package com.cyvavia.modules.listings.photoManagement;

import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.request_bodies.PhotosBody;
import com.cyvavia.network_endpoints.ICallService;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;

public abstract class PhotosActivity extends NewTitleActivity {

    /**
     * Local copy of the photos in display order; index 0 is the cover. It must be non-null before
     * removePhoto or swapPhotos runs, since neither checks it, and a successful reload replaces
     * the whole object.
     */
    ArrayList<BasePropertyBean.PhotoUrlsBean> photoUrls;
    /**
     * Identifies the listing in both the upload and the reload request.
     */
    String listingId;

    /**
     * Sends the whole local list, in its current order, then reloads it from the server. The
     * listener hears of success only after the reload succeeds, and of a failed request at once.
     */
    void postUpdatedPhotos(CompletionHandler listener) {
        final PhotosBody photosBody = new PhotosBody();
        photosBody.setPhotoUrls(photoUrls);
        NetworkManager.INSTANCE.createService(ICallService.class).postPhotos(listingId, photosBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<PropertyBean> propertyBeanCommonDataBean) {
                        // The upload's response body is ignored; the local list is refreshed by a
                        // separate fetch, and the same listener is handed on.
                        getUpdatedPhotos(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base subscriber's own error handling before the listener is
                        // told.
                        super.onError(e);
                        if (listener != null) {
                            listener.fail();
                        }
                    }
                });
    }

    void getUpdatedPhotos(CompletionHandler listener) {
        NetworkManager.INSTANCE.createService(ICallService.class).getOneListingRequest(listingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<PropertyBean> propertyBeanCommonDataBean) {
                        // The cast needs the bean to return an ArrayList; any other List type
                        // would throw a ClassCastException here.
                        photoUrls = (ArrayList<BasePropertyBean.PhotoUrlsBean>) propertyBeanCommonDataBean.getData().getPhotoUrls();
                        if (listener != null) {
                            listener.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.fail();
                        }
                    }
                });
    }

    void removePhoto(BasePropertyBean.PhotoUrlsBean photo, final CompletionHandler listener) {
        // An unknown or null photo returns at once: no request is sent and the listener is never
        // called.
        if (photo == null || !photoUrls.contains(photo)) return;
        photoUrls.remove(photo);
        postUpdatedPhotos(listener);
    }

    void setCoverPhoto(final int position) {
        // A position at or past the end is ignored without calling back.
        if (photoUrls == null || photoUrls.size() <= position) return;
        // Example: with [A, B, C] and position 2, the list becomes [C, B, A] and is uploaded; on
        // success subclasses get notifyItemSwap(0, 2).
        swapPhotos(0, position, new CompletionHandler() {
            @Override
            public void complete() {
                notifyItemSwap(0, position);
            }

            @Override
            public void fail() {
                // Swapping the same pair again restores the order the user had before, so the
                // screen and the list stay in step after a failure.
                Collections.swap(photoUrls, position, 0);
            }
        });
    }

    /**
     * The swap is done locally before the upload; undoing it is left to the handler.
     * Collections.swap throws for an index outside the list.
     */
    void swapPhotos(final int fromPosition, final int toPosition, final CompletionHandler retryCompletion) {
        Collections.swap(photoUrls, fromPosition, toPosition);
        postUpdatedPhotos(retryCompletion);
    }

    /**
     * Called only after a cover change has been uploaded and reloaded.
     */
    void notifyItemSwap(int fromPosition, int toPosition) {
        // override for needed classes
    }

    /**
     * Reports a save chain: complete after both requests succeed, fail as soon as either one
     * errors.
     */
    public interface CompletionHandler {
        void complete();

        void fail();
    }
}
