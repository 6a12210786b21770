package com.nornerel.sharesdk.model;

/**
 * A third-party user profile, as handed to IWXCallback.onGetUserInfoSuccess.
 */
public class SocialUser {
}
