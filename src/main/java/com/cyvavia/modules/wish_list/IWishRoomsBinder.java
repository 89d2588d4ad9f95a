/*
 * Adds the room list to the card and load-more callbacks; WishRoomsAdapter treats a null list as
 * zero rows.
 */
package com.cyvavia.modules.wish_list;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

public interface IWishRoomsBinder extends IWishRoomCardBinder,ILoadMoreFooterBinder {
    List<BasePropertyBean> getData();
}
