/*
 * Models a version-check answer as a numeric code plus a Data block of strings that describe the
 * new version. No field has a setter, so values come only from parsing into the private fields;
 * until then every getter returns null, or 0 for code.
 */
package com.selrono.badmintont.activity.update;

/**
 * The version check's answer.
 */
public class UpdateBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The field names keep their snake_case form so that they match the answer's keys when parsed
     * by field name.
     */
    public static class Data {
        private String title;
        private String description;
        private String app_download_url;
        private String color;
        private String background_image;
        private String app_channel_status;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getColor() {
            return color;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getApp_channel_status() {
            return app_channel_status;
        }
    }
}
