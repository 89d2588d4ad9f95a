/*
 * Carries one room's details as a serializable Lombok @Data bean, with the bed counts held in a
 * nested bean.
 */
package com.cyvavia.models.beans.web.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomDetailBean implements Serializable{
    private String title;
    private int standardGuestsCount;
    private int extraGuestsCount;
    private boolean hasBathroom;
    private BedBean bed;
    private String description;

    /**
     * Serializable too, so the bed field can be serialized with the room; any count left unset
     * defaults to zero.
     */
    @Data
    public static class BedBean implements Serializable {
        private int kingSize;
        private int queenSize;
        private int doubleSize;
        private int singleSize;
        private int sofaBed;
    }
}
