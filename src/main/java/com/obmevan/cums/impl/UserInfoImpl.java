/*
 * Implements UserInfoInterface by delegation: queryUserInfoMdb runs the SQL through a new
 * SQLCommand, while userActive and userAuth parse the message string into a JSONObject and return
 * the list from UserAuth.active or UserAuth.register unchanged.
 */
package com.obmevan.cums.impl;

import com.obmevan.cums.UserInfoInterface;

import java.sql.SQLException;
import java.util.List;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.cums.module.cscs.vod.UserAuth;
import prod.nebula.cums.util.SQLCommand;

public class UserInfoImpl implements UserInfoInterface {
	private static final Logger logger = LoggerFactory.getLogger(UserInfoImpl.class);

	public Object queryUserInfoMdb(String sql) {
		try {
			return new SQLCommand().getRecord(sql);
		} catch (SQLException e) {
			logger.error("【CUMS】查询用户信息报错！sql=" + sql, e);
			// On SQLException the caller gets null, and the failing SQL text is logged with the
			// exception.
			return null;
		}
	}

	public List<String> userActive(String msg) {
		JSONObject json = JSONObject.fromObject(msg);
		return UserAuth.active(json);

	}

	public List<String> userAuth(String msg) {
		JSONObject json = JSONObject.fromObject(msg);
		return UserAuth.register(json);

	}

}
