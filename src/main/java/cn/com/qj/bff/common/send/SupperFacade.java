/*
 * Base for services: each gets the injected gateway client and a logger named after its concrete
 * subclass, since getClass runs on the instance.
 */
package cn.com.qj.bff.common.send;

import org.springframework.beans.factory.annotation.Autowired;

import cn.com.qj.bff.core.util.SupperLogUtil;

/**
 * 服务基类：网关调用和日志
 */
public abstract class SupperFacade {

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	protected SupperLogUtil logger = new SupperLogUtil(getClass());
}
