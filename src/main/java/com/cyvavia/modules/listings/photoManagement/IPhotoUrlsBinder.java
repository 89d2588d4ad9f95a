package com.cyvavia.modules.listings.photoManagement;

import com.cyvavia.framework.base.IBinder;

/**
 * Binder of the photo cards of a listing.
 */
public interface IPhotoUrlsBinder extends IBinder {
}
