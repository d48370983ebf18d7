/*
 * Holds a content type that starts as information; the string setter stores null for unknown text.
 */
package com.cyberia.test.ui.bean.ad;

/**
 * 资讯类型
 */
public class InforTypeData {

	public InforType.INFOR_TYPE inforType = InforType.INFOR_TYPE.information; //内容类型

	public InforType.INFOR_TYPE getInforType() {
	
		return inforType;
	}

	public void setInforType(String inforType) {
	   this.inforType = InforType.fromString(inforType);
	}
}
