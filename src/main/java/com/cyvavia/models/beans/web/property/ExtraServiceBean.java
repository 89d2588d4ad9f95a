/*
 * Serializable holder for an extra service, with Lombok-generated accessors.
 */
package com.cyvavia.models.beans.web.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class ExtraServiceBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable after recompiles, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 5724932584371504595L;

    private String id;
    private String name;
    private String description;
}
