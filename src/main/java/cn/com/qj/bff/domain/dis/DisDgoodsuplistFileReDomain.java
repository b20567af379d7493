/*
 * Adds no members; it is a DisDgoodsuplistFileDomain under another type name.
 */
package cn.com.qj.bff.domain.dis;

public class DisDgoodsuplistFileReDomain extends DisDgoodsuplistFileDomain {
}
