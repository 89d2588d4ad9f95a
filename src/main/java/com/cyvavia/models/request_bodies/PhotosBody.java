/*
 * Carries a list of photo URL entries, reusing the nested PhotoUrlsBean type from
 * BasePropertyBean.
 */
package com.cyvavia.models.request_bodies;

import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

import lombok.Data;

@Data
public class PhotosBody {
    List<BasePropertyBean.PhotoUrlsBean> photoUrls;

}
