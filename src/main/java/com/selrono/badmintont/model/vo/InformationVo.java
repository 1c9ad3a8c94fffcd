/*
 * A news item with an id, title, image address and content; InformationAdapter's rows use only the
 * title and the image.
 */
package com.selrono.badmintont.model.vo;

public class InformationVo {
    private Long id;
    private String title;
    private String imageUrl;
    private String content;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }
}
