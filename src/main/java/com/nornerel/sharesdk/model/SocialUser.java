package com.nornerel.sharesdk.model;

/**
 * The user of a social sign-in (IWXCallback.onGetUserInfoSuccess).
 */
public class SocialUser {
}
