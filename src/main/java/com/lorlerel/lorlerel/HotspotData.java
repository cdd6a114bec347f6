package com.lorlerel.lorlerel;

public class HotspotData {
    String title;
    String imageUrl;

    String subtitle;
    String description;

    int count;

    // One HotspotFilter row: the category a hotspot (by its main id) belongs to.
    int id;
    String mainId;
    String categoryId;
    String createdDate;
    String lastModifiedDate;
}
