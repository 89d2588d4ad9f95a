/*
 * Wraps a list of room detail beans as a mutable Lombok bean.
 */
package com.cyvavia.models.request_bodies;

import com.cyvavia.models.beans.web.property.RoomDetailBean;

import java.util.List;

import lombok.Data;

@Data
public class RoomsDetailBody {
    List<RoomDetailBean> roomsDetail;
}
