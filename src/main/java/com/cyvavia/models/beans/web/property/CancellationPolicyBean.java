/*
 * Serializable holder for a cancellation policy, with accessors generated by Lombok.
 */
package com.cyvavia.models.beans.web.property;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class CancellationPolicyBean implements Serializable {
    private String id;
    private String name;
    private String content;
    /**
     * Gson reads and writes this field under the JSON key "abstract", which is a reserved word in
     * Java and cannot be a field name.
     */
    @SerializedName("abstract")
    private String policyAbstract;
}
