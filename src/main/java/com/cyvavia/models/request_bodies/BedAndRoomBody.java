/*
 * Holds room and bathroom counts; Lombok generates a no-argument constructor, so any unset count
 * stays 0.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class BedAndRoomBody {
    private int fullBathroomCount;
    private int bedCount;
    private int halfBathroomCount;
    private int accommodationCapacity;
    private int bedroomCount;

}
