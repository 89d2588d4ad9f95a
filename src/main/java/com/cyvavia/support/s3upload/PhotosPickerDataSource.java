/*
 * Holds picked photo paths in first-added order, without duplicates; getPhotoPaths returns the
 * live map, so callers see later changes.
 */
package com.cyvavia.support.s3upload;

import java.util.LinkedHashMap;

public class PhotosPickerDataSource {
    LinkedHashMap<String, Boolean> mPhotoPaths = new LinkedHashMap();

    public void addPhoto(String photoPath) {
        mPhotoPaths.put(photoPath, true);
    }

    public void removePhoto(String photoPath) {
        mPhotoPaths.remove(photoPath);
    }

    public LinkedHashMap<String, Boolean> getPhotoPaths() {
        return mPhotoPaths;
    }
}
