package com.cyvavia.support.s3upload;

/**
 * A reply of S3UploadService; nothing reads its fields.
 */
public class PhotoImage {
}
