package com.nornerel.sharesdk.model;

/**
 * A third-party sign-in token, as handed to IWXCallback.onGetTokenSuccess.
 */
public class SocialToken {
}
