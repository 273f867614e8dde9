/*
 * Groups request parameters. Share carries the scene, platform, link, title, description and image
 * for a share call.
 */
package com.quaviro.sdk.plugins.bingoui.model;

public class ModelParams {
    public static class Share{
        public Integer scene;
        public Integer platform;
        public String webpageUrl;
        public String title;
        public String description;
        public String imageUrl;
    }
}
