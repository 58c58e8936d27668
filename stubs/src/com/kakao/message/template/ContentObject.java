// Stand-in for the Kakao SDK's ContentObject (not served on Maven Central): the main content of a KakaoTalk feed message.
package com.kakao.message.template;

public class ContentObject {
    private final String title;
    private final String imageUrl;
    private final LinkObject link;
    private final String description;
    private final int imageWidth;
    private final int imageHeight;

    private ContentObject(Builder b) {
        title = b.title;
        imageUrl = b.imageUrl;
        link = b.link;
        description = b.description;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    /**
     * Only the title can be read back in this stub; the Kakao SDK's ContentObject also has getters
     * for the image, link and description.
     */
    public String getTitle() {
        return title;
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

        public Builder setDescrption(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageWidth(int width) {
            imageWidth = width;
            return this;
        }

        public Builder setImageHeight(int height) {
            imageHeight = height;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
