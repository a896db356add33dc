/*
 * Generic envelope pairing a Header with a typed Body. The constructor builds the Header from App
 * and Device objects made from the given Context, plus the user from CacheUtil.getUser(). That
 * leaves the body as the only part a caller has to set.
 */
package com.soldenia.patient.domain;

import android.content.Context;

import com.soldenia.patient.utils.CacheUtil;

public class Request<T> {
  private  Header Header;
  private  T Body;

	public Request(Context ctx){
	App app=new App(ctx);
	Device device=new Device(ctx);
	setHeader(new Header(app,device, CacheUtil.getUser()));
	}

	public Header getHeader() {
		return Header;
	}

	public void setHeader(Header header) {
		Header = header;
	}

	public T getBody() {
		return Body;
	}

	public void setBody(T body) {
		Body = body;
	}
	

  
}
