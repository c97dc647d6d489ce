/*
 * Starts a Spring context from cumsapi.xml and then hands out UserInfoImpl objects; main sends one
 * sample activation message and prints each returned line.
 */
package com.obmevan.cums;

import com.obmevan.cums.impl.UserInfoImpl;

import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CumsLoader {

	public CumsLoader() {

		// 载入 Spring 配置
		new ClassPathXmlApplicationContext("cumsapi.xml");
	}

	/**
	 * 获得用户管理实现接口
	 */
	public UserInfoInterface getUserInfoImpl() {

		// Each call builds a fresh instance; the Spring context started in the constructor is not
		// consulted here.
		return new UserInfoImpl();

	}

	public static void main(String[] args) {
		CumsLoader cumsLoader = new CumsLoader();
		List<String> retMsg = cumsLoader.getUserInfoImpl().userActive(
				"{\"cmd\":\"active\",\"termid\":\"111800409120F0C24CD09F33\",\"termtype\":\"1001\",\"terminfo\":\"DVB-C586:08000000:0000000f:1:0:1:1:1\",\"portalid\":\"\",\"termnet\":\"\",\"regionid\":\"1537\",\"serialno\":\"4L56FJZIVYDWM5QK\",\"msg\":\"\"}");
		for (String msg : retMsg) {
			System.out.println(msg);
		}

	}
}
