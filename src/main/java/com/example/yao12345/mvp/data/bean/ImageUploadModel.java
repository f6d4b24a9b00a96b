/*
 * Read-only pair of strings for an uploaded image; with no setters or constructor, both getters
 * return null until the fields are filled from outside these methods.
 */
package com.example.yao12345.mvp.data.bean;

/**
 * 已上传的图片：地址 + 名称
 */
public class ImageUploadModel {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
