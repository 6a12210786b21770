/*
 * Container for nested user-detail beans; Examer holds an examinee's exam year and exam province,
 * both as plain ints that read 0 when unset.
 */
package com.nornerel.music.beans;

/**
 * User details kept in UserBase.extInfo as JSON.
 */
public class UserInfoDetail {
    public static class Examer {
        private int examYear;
        private int examProvince;

        public int getExamYear() {
            return examYear;
        }

        public void setExamYear(int examYear) {
            this.examYear = examYear;
        }

        public int getExamProvince() {
            return examProvince;
        }

        public void setExamProvince(int examProvince) {
            this.examProvince = examProvince;
        }
    }
}
