package com.galvefen.mobile.guiyangzhurencai.Bean.people;

/**
 * Talent-policy tab rows (flxlb) of RCZCActivity.
 */
public class PeopleBean1 {

    public static class ReturnDataBean {

        public static class FlxlbBean {
        }
    }
}
