/*
 * Stores one health tab as a serializable record: its position, a type number, the owning user,
 * display data, the last sleep time and a visibility flag.
 */
package com.zalleren.jchealth.model.publicmode;

import java.io.Serializable;

public class HealthTab implements Serializable {
	/**
	 * Fixed so that stored tabs stay readable; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	static final long serialVersionUID = 111222333l;
	int position;
	long type;
	String userId;
	String data;
	String Sleep_lasttime;
	/**
	 * Starts true, so a tab built with the no-argument constructor is shown. getData,
	 * getSleep_lasttime and getUserId all map null to "".
	 */
	boolean isshow=true;

	public String getData() {
		if(data==null){
			return "";
		}
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSleep_lasttime() {
		if(Sleep_lasttime==null){
			return "";
		}
		return Sleep_lasttime;
	}

	public void setSleep_lasttime(String sleep_lasttime) {
		Sleep_lasttime = sleep_lasttime;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}
	public HealthTab() {
	}
	public HealthTab(String userId, int position,long type,boolean isshow) {
		this.userId = userId;
		this.position=position;
		this.type=type;
		this.isshow=isshow;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public long getType() {
		return type;
	}
	public void setType(long type) {
		this.type = type;
	}
	public String getUserId() {
		if(userId==null){
			return "";
		}
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public boolean getIsshow() {
		return isshow;
	}


}
