/*
 * Configures an Appender that adds the imageView2 query and a slash-separated chain of key and
 * value fragments to image URIs. The Builder collects settings over its defaults, and build writes
 * them as fragments in a fixed order: mode, then width, height, format, quality, ignore-error and
 * interlace, each only when set or changed from its default.
 */
package com.cyvavia.widgets.drawee;

import android.text.TextUtils;

public class ImageViewAppender extends Appender {

    public static final String QUERY = "?imageView2";

    /**
     * Values for the mode fragment, which build always writes first; the Builder defaults to "4".
     */
    public static final String MODE_SCALE_LONGGER_EDGE_ADAPTIVE = "0";
    public static final String MODE_SCALE_SHORTER_EDGE_ADAPTIVE = "1";
    public static final String MODE_SCALE_MAX_EDGE_LIMIT = "2";
    public static final String MODE_SCALE_MIN_EDGE_LIMIT = "3";
    public static final String MODE_SCALE_LONG_EDGE_FIT = "4";
    public static final String MODE_SCALE_LONG_EDGE_TRM = "5";

    public static final String WIDTH = "w";
    public static final String HEIGHT = "h";
    public static final String FORMAT = "format";
    public static final String QUALITY = "q";
    public static final String INTERLACE = "interlace";
    public static final String IGNORE_ERROR = "ignore-error";
    /**
     * Factor that build multiplies into width and height before writing them.
     */
    public static final float DEFAULT_SCALE = 0.5F;

    public static class Builder {
        private String mode = MODE_SCALE_LONG_EDGE_FIT;
        private int width;
        private int height;
        private String format;
        private String quality;
        private boolean interlace = false;
        private boolean ignoreError = true;

        private float scale = DEFAULT_SCALE;

        /** imageView2 的 mode */
        public Builder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        /** imageView2 的 w, 像素值（正整数）*/
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** imageView2 的 format*/
        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        /** imageView2 的 h, 像素值（正整数） */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** imageView2 的 interlace */
        public Builder setInterlace(boolean interlace) {
            this.interlace = interlace;
            return this;
        }

        /** imageView2 的 q */
        public Builder setQuality(int quality) {
            // Kept as text so build can skip it while it is still null, leaving q out of the URI.
            this.quality = String.valueOf(quality);
            return this;
        }

        /** 设置缩放程度，默认为 0.5 */
        public Builder setScale(float scale) {
            // Scale is applied only inside build, so it may be set in any order before build; 1.0
            // passes pixel values through unchanged.
            this.scale = scale;
            return this;
        }

        /** imageView2 的 ignore-error */
        public Builder setIgnoreError(boolean ignoreError) {
            this.ignoreError = ignoreError;
            return this;
        }

        public ImageViewAppender build(){
            ImageViewAppender appender = new ImageViewAppender();
            appender.setQuery(QUERY);
            appender.addFragment(mode);
            // Width and height are written only when positive, and the scaled product is
            // truncated: width 1080 at the default 0.5 gives w/540, width 25 gives w/12.
            if(width > 0){
                String w = String.valueOf((int)(width*scale));
                appender.addFragment(WIDTH);
                appender.addFragment(w);
            }
            if(height > 0){
                String h = String.valueOf((int)(height*scale));
                appender.addFragment(HEIGHT);
                appender.addFragment(h);
            }
            if(!TextUtils.isEmpty(format)){
                appender.addFragment(FORMAT);
                appender.addFragment(format);
            }
            if(!TextUtils.isEmpty(quality)){
                appender.addFragment(QUALITY);
                appender.addFragment(quality);
            }
            // Only non-default values are written, so ignore-error appears solely as 0 and
            // interlace solely as 1.
            if(!ignoreError){
                appender.addFragment(IGNORE_ERROR);
                appender.addFragment("0");
            }
            if(interlace){
                appender.addFragment(INTERLACE);
                appender.addFragment("1");
            }
            return appender;
        }
    }
}
