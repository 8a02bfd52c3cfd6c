/*
 * Immutable pair of a display name and an image URL, one per grid cell.
 */
package com.quanoza.tvserieshdwallpapers;

public class JsonData {
    private String imageUrl, name;

    public JsonData(String name, String imageUrl) {
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getImagesUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
