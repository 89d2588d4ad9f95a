/*
 * Carries a single title string through Lombok-generated accessors.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class TitleBody {
    private String title;
}
