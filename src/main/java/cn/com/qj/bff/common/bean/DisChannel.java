/*
 * Holds one channel code as a mutable bean with a plain getter and setter.
 */
package cn.com.qj.bff.common.bean;

/**
 * 渠道缓存（DisChannel-memberCode）
 */
public class DisChannel {

	private String channelCode;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
}
