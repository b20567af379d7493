/*
 * Response type for recharge records that adds nothing to CpRechargeDomain.
 */
package cn.com.qj.bff.domain.cp;

public class CpRechargeReDomain extends CpRechargeDomain {
}
