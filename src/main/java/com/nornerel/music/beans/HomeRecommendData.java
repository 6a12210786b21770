/*
 * Data holder only; its nested Recommend is one banner item, an image and a url, which
 * HomeRecommend.Promotion lists for its home, news and discovery banner lists.
 */
package com.nornerel.music.beans;

/**
 * Banner items of the home, discovery and live pages.
 */
public class HomeRecommendData {
    public static class Recommend {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
