/*
 * Holds a single token string for upload data, with accessors generated by Lombok.
 */
package com.cyvavia.models.beans.web.user;

import lombok.Data;

@Data
public class UploadDataBean {
    private String token;
}
