/*
 * Thin wrapper over commons-logging that prefixes each message with a code and a colon.
 */
package cn.com.qj.bff.core.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志：code + 内容
 */
public class SupperLogUtil {

	private final Log log;

	public SupperLogUtil(Class<?> clazz) {
		this.log = LogFactory.getLog(clazz);
	}

	public void error(String msg) {
		log.error(msg);
	}

	public void error(String code, Object msg) {
		// A Throwable msg is also passed as the cause so its stack trace is logged.
		log.error(code + ":" + msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public void error(String code, Object msg, Throwable e) {
		log.error(code + ":" + msg, e);
	}

	public void info(String code, Object msg) {
		log.info(code + ":" + msg);
	}
}
