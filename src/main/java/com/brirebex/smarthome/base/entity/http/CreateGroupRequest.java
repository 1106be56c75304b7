/*
 * Holds the body of a create-group request: a name, three ext notes and the list of device ids,
 * all set once through the constructor, since the fields are private and have no setters.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;

public class CreateGroupRequest {

	private String name;//名称不能为空，长度为32字符
	private String ext1;//备注1 ATAIRWBC本地控制代码
	private String ext2;//备注2
	private String ext3;//备注3
	private ArrayList<String> dids;//设备id 广播时传空数组

	public CreateGroupRequest(String name, String ext1, String ext2, String ext3, ArrayList<String> dids) {
		this.name = name;
		this.ext1 = ext1;
		this.ext2 = ext2;
		this.ext3 = ext3;
		this.dids = dids;
	}

	@Override
	public String toString() {
		return "CreateGroupRequest{" +
				"name='" + name + '\'' +
				", ext1='" + ext1 + '\'' +
				", ext2='" + ext2 + '\'' +
				", ext3='" + ext3 + '\'' +
				", dids=" + dids +
				'}';
	}
}
