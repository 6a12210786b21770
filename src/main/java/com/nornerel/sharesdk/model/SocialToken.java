package com.nornerel.sharesdk.model;

/**
 * The token of a social sign-in (IWXCallback.onGetTokenSuccess).
 */
public class SocialToken {
}
