/*
 * A banner: an id, which may be null, and an image address.
 */
package com.selrono.badmintont.model.vo;

public class BannerVo {
    private Long id;
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
