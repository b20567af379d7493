/*
 * Response type that inherits all of DisChannelDomain and adds nothing.
 */
package cn.com.qj.bff.domain.dis;

public class DisChannelReDomain extends DisChannelDomain {
}
