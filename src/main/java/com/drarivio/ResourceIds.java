package com.drarivio;

/**
 * 资源ID常量
 */
@SuppressWarnings("all")
public final class ResourceIds {
    /**
     * Holds only constants and is never instantiated.
     */
    private ResourceIds(){}

    public static final class StyleRes {
        public static final int transparent = R.style.transparent;

        private StyleRes() {}
    }

    public static final class AppStrings {
        public static final int app_name = R.string.app_name;

        private AppStrings() {}
    }

    public static final class NoticeStrings {
        /**
         * Unlike its siblings, this is a fixed literal, not an R reference, so it does not follow
         * resource regeneration.
         */
        public static final int no_notice = 2131755017;

        private NoticeStrings() {}
    }

    public static final class DrawableRes {
        public static final int ic_stat_name = R.drawable.ic_stat_name;

        private DrawableRes() {}
    }
}
