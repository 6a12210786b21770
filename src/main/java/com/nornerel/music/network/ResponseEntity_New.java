package com.nornerel.music.network;

import com.nornerel.music.helper.dao.UserBase;

/**
 * The data parts of the answers read by the text-handler screens.
 */
public class ResponseEntity_New {

    public static class RecommendData {
        public Discovery[] discovery;
    }

    public static class Discovery {
        public String image;
    }

    /** Last practice time per training type, "yyyy-MM-dd HH:mm:ss" or empty. */
    public static class TrainStatus {
        public String solfege;
        public String accompany;
        public String listening;
        public String theory;
        public String knowledge;
    }

    /** status 0: the profile still has to be completed. */
    public static class LoginResponse {
        public int status;
        public long userId;
        public String token;
        public UserBase user;
    }
}
