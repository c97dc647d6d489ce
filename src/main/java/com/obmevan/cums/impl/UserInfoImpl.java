package com.obmevan.cums.impl;

import com.obmevan.cums.UserInfoInterface;

import java.util.List;

import net.sf.json.JSONObject;

import prod.nebula.cums.module.cscs.vod.UserAuth;

public class UserInfoImpl implements UserInfoInterface {

	public Object queryUserInfoMdb(String sql) {

		return null;
	}

	public List<String> userActive(String msg) {
		// Malformed JSON makes fromObject throw; nothing here catches it.
		JSONObject json = JSONObject.fromObject(msg);
		return UserAuth.active(json);

	}

	public List<String> userAuth(String msg) {
		// Same parsing rule as userActive.
		JSONObject json = JSONObject.fromObject(msg);
		return UserAuth.register(json);

	}

}
