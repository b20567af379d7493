/*
 * Response type that inherits all of DaOrderTotalDomain and adds nothing.
 */
package cn.com.qj.bff.domain.da;

public class DaOrderTotalReDomain extends DaOrderTotalDomain {
}
