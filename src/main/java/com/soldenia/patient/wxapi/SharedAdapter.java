/*
 * Subclasses the ShareSDK authorize adapter and adds no behavior.
 */
package com.soldenia.patient.wxapi;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class SharedAdapter extends AuthorizeAdapter {

	public SharedAdapter() {
		super();
	}
}
