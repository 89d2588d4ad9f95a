/*
 * Describes a system message whose payload carries a template key and an order; the nested order
 * type adds OrderBean's payload type to BaseOrderBean's fields.
 */
package com.cyvavia.models.beans.web.message;

import com.cyvavia.models.beans.web.booking.BaseOrderBean;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.common.TimeBean;

import lombok.Data;

@Data
public class SystemMessageBean {
    private String id;
    private String conversationId;
    private String messageType;
    private String title;
    private String content;
    private SystemMessagePayloadBean payload;
    private TimeBean createdAt;

    @Data
    public static class SystemMessagePayloadBean {

        private String messageTemplateKey;
        private InnerOrderBean order;


    }

    /**
     * Lombok's generated equals and hashCode here compare only payload, not inherited
     * BaseOrderBean fields, since callSuper is not set.
     */
    @Data
    public static class InnerOrderBean extends BaseOrderBean {
        private OrderBean.OrderPayloadBean payload;
    }
}
