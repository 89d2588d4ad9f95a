/*
 * Carries a list of ExtraServiceBean entries in the field extraService; equality compares the
 * whole list through Lombok.
 */
package com.cyvavia.models.request_bodies;

import com.cyvavia.models.beans.web.property.ExtraServiceBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class ExtraServicesBody {
    private List<ExtraServiceBean> extraService;
}
