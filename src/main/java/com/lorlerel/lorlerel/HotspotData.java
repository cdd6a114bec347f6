package com.lorlerel.lorlerel;

public class HotspotData {
    String title;
    String imageUrl;

    String subtitle;
    String description;

    int count;
}
