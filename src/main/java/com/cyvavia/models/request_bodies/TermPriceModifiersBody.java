/*
 * Wraps a list of the term price modifier beans that are nested inside BasePropertyBean.
 */
package com.cyvavia.models.request_bodies;

import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

import lombok.Data;

@Data
public class TermPriceModifiersBody {

    private List<BasePropertyBean.TermPriceModifiersBean> termPriceModifiers;
}
