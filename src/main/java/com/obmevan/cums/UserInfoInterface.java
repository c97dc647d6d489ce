package com.obmevan.cums;

import java.util.List;

/**
 * cums 外部接口
 *
 */
public interface UserInfoInterface {

	/**
	 * 查询 cums 存储的用户信息
	 * 
	 * @param sql
	 *            查询语句
	 */
	public abstract Object queryUserInfoMdb(String sql);

	/**
	 * 用户认证，注册
	 */
	public abstract List<String> userAuth(String msg);

	/**
	 * 用户激活
	 */
	public abstract List<String> userActive(String msg);

}
