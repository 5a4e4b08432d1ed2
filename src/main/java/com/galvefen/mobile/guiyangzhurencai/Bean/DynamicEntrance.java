/*
 * Models the reply as a list of Position entries, each with six String fields. Four of those
 * fields have setters, so entries can be built or altered in code as well as parsed.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of position/queryPositionsByType: the home screen's configurable entrance tiles.
 */
public class DynamicEntrance {

    /**
     * This field named position holds the list, while each entry also has a String field named
     * position. The two sit at different nesting levels and never refer to each other.
     */
    private List<Position> position;

    public List<Position> getPosition() {
        return position;
    }

    public static class Position {

        /**
         * is_external and is_button are text flags, so callers compare strings.
         */
        private String is_external;
        private String position;
        private String icon;
        private String url;
        private String p_title;
        private String is_button;

        public String getIs_external() {
            return is_external;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getP_title() {
            return p_title;
        }

        public void setP_title(String p_title) {
            this.p_title = p_title;
        }

        public String getIs_button() {
            return is_button;
        }

        public void setIs_button(String is_button) {
            this.is_button = is_button;
        }
    }
}
