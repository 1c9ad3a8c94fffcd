/*
 * A course column: a Long id that may be null, a name and an image address.
 */
package com.selrono.badmintont.model.vo;

public class ColumnVo {
    private Long id;
    private String name;
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
