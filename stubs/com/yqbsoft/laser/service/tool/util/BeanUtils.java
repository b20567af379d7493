/* Stand-in for the laser framework's BeanUtils: copies the non-null properties of the same name, handing on to Spring's
   BeanUtils (so copies from several sources add up). */
package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class BeanUtils {

	public static void copyAllPropertys(Object dest, Object orig) {
		BeanWrapper source = new BeanWrapperImpl(orig);
		List<String> nulls = new ArrayList<String>();
		for (PropertyDescriptor pd : source.getPropertyDescriptors()) {
			if (source.isReadableProperty(pd.getName()) && null == source.getPropertyValue(pd.getName())) {
				nulls.add(pd.getName());
			}
		}
		org.springframework.beans.BeanUtils.copyProperties(orig, dest, nulls.toArray(new String[0]));
	}
}
