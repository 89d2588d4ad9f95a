// Stand-in for Zhihu's Matisse MimeType (no registry serves it).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The kinds of media the picker offers.
 */
public enum MimeType {
    IMAGE("image/*");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    @Override
    public String toString() {
        return type;
    }
}
