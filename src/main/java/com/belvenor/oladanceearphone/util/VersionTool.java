/*
 * Reports whether newVersion is higher than oldVersion by comparing dot-separated segments as
 * integers from the left. Null or empty input gives false.
 */
package com.belvenor.oladanceearphone.util;

public class VersionTool {

    /**
     * @return true 代表需要升级,false 代表无需升级
     */

    public static boolean checkIfNew(String oldVersion, String newVersion) {

        if (oldVersion == null || oldVersion.length() == 0 ||
                newVersion == null || newVersion.length() == 0) return false;

        // split takes a regex, so the dot must be escaped.
        String[] oldNums = oldVersion.split("\\.");
        String[] newNums = newVersion.split("\\.");

        //只比较位数小的
        int minLength = Math.min(oldNums.length, newNums.length);

        // The first unequal segment decides. For example, "1.2.9" against "1.10.0" returns true,
        // because 10 > 2.
        for (int i = 0; i < minLength; i++) {
            // Empty segments, such as the middle one in "1..2", are skipped.
            if (oldNums[i] == null || oldNums[i].length() <=0 || newNums[i] == null || newNums[i].length() <= 0 ) continue;
            int newVersionNumInt = -1;
            int oldVersionNumInt;
            // If either segment is not a number, both end up as -1 and that segment counts as
            // equal. For example, old "a" against new "3" moves on to the next segment.
            try {
                oldVersionNumInt = Integer.parseInt(oldNums[i]);
                newVersionNumInt = Integer.parseInt(newNums[i]);
            } catch (Exception e) {
                oldVersionNumInt = -1;
            }

            if (newVersionNumInt > oldVersionNumInt) {
                return true;
            }
            if (newVersionNumInt < oldVersionNumInt) {
                return false;
            }
        }

        //比如: oldVersion = 1.0.1  newVersion = 1.0.1.3
        if (newNums.length > minLength) return true;

        return false;
    }



}
