package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Game categories: the type list and the theme list.
 */
public class GameTypeBean {
    private List<TypeBean> type;
    private List<TypeBean> theme;

    public List<TypeBean> getType() {
        return type;
    }

    public List<TypeBean> getTheme() {
        return theme;
    }

    /**
     * A category; theme is 1 for a theme, 0 for a type (ids of the two may repeat).
     */
    public static class TypeBean implements Serializable {
        private String id;
        private String name;
        /**
         * Any value other than 1 counts as a type.
         */
        private int theme;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTheme() {
            return theme;
        }

        /**
         * Check this together with id, because a type and a theme may share the same id.
         */
        public boolean isTheme() {
            return theme == 1;
        }
    }
}
