// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.message.template;

/** A message's main content: title, picture (with its size), description and link. */
public class ContentObject {
    public final String title;
    public final String imageUrl;
    public final LinkObject link;
    public final String description;
    public final int imageWidth;
    public final int imageHeight;

    private ContentObject(Builder b) {
        title = b.title;
        imageUrl = b.imageUrl;
        link = b.link;
        description = b.description;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private String description;
        private int imageWidth;
        private int imageHeight;

        Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setDescription(String text) { description = text; return this; }
        public Builder setImageWidth(int width) { imageWidth = width; return this; }
        public Builder setImageHeight(int height) { imageHeight = height; return this; }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
