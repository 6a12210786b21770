package com.nornerel.sharesdk.sso.wechat;

import com.nornerel.sharesdk.model.SocialToken;
import com.nornerel.sharesdk.model.SocialUser;

/**
 * 微信结果回调接口
 *
 */
public interface IWXCallback {
	/**
	 * 请求错误
	 * 
	 * @param e
	 */
	void onFailure(Exception e);

	/**
	 * 取消请求(用户取消请求)
	 */
	void onCancel();

	/**
	 * 获取授权code
	 * 
	 * @param code
	 */
	void onGetCodeSuccess(String code);

	/**
	 * 获取token信息
	 * 
	 * @param token
	 */
	void onGetTokenSuccess(SocialToken token);

	/**
	 * 获取用户信息
	 * 
	 * @param socialUser
	 */
	void onGetUserInfoSuccess(SocialUser socialUser);
}
