/*
 * Serializable holder for one string of content, with accessors and equality generated by Lombok.
 */
package com.cyvavia.models.beans.web.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class ServiceTermsBean implements Serializable {
    private String content;
}
