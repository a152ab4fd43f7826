/*
 * Builds router path strings as a module prefix plus a page segment, grouped by module in nested
 * classes. Prefixes are private, so only the combined paths, such as "/module_tim/login", are
 * visible outside.
 */
package com.sollaria.module_base.constant;

/**
 * Description:<ActivityRouter页面跳转常量>
 *
 */
public class RouterActivityPath {

    /**
     * TIM
     */
    public static class TIM {

        /**
         * Because the prefix and the concatenation are final constants, each public path is a
         * compile-time constant.
         */
        private static final String TIM_MAIN = "/module_tim";

        public static final String PAGER_TIM_LOGIN = TIM_MAIN + "/login";
        public static final String PAGE_TIM_MAIN = TIM_MAIN + "/main";
    }


    /**
     * Poc
     */
    public static class Poc {
        private static final String POC_MAIN = "/module_poc";

        public static final String PAGER_POC_MAIN = POC_MAIN + "/main";

    }


    /**
     * 音频
     */
    public static class AudioPlay {

        private static final String AUDIO_MAIN = "/module_audio";

        public static final String PAGER_AUDIO_MAIN = AUDIO_MAIN + "/main";

        public static final String AUDIO_RECORDER_MAIN = AUDIO_MAIN + "/recorder";
    }


    /**
     * 位置
     */
    public static class LocationGps {

        private static final String LOCATION_MAIN = "/module_location";

        public static final String PAGER_LOCATION_MAIN = LOCATION_MAIN + "/main";

    }

    /**
     * WEB
     */
    public static class Web {

        private static final String WEB = "/module_web";

        /**
         * The page segment here is capitalized, as in Main and Login, giving "/module_web/Web",
         * while the TIM, Poc, AudioPlay and LocationGps segments are lowercase, so the strings
         * differ by case as well as by text.
         */
        public static final String PAGER_WEB = WEB + "/Web";
    }


    /**
     * 主页
     */
    public static class Main {

        private static final String MAIN = "/module_main";
        public static final String PAGER_MAIN = MAIN + "/Main";

    }

    public static class Login {
        private static final String LOGIN = "/module_login";
        public static final String PAGER_LOGIN = LOGIN + "/Login";
    }

}
