/*
 * Adds no fields or methods to TmProappEnvBean, which it extends.
 */
package cn.com.qj.bff.springmvc.bean;

import cn.com.qj.bff.domain.tm.TmProappEnvBean;

public class TmProappEnv extends TmProappEnvBean {
}
