/*
 * Maps exact, case-sensitive strings to INFOR_TYPE constants; fromString returns null for any
 * other text, including null.
 */
package com.cyberia.test.ui.bean.ad;

public class InforType {


	
	public  static INFOR_TYPE fromString(String str){
		if ("ad".equals(str)){
			return INFOR_TYPE.ad;
		}else if ("information".equals(str)){
			return INFOR_TYPE.information;
		}else if ("comic".equals(str)){
			return INFOR_TYPE.comic;
		}else if ("ads".equals(str)){
			return INFOR_TYPE.ads;
		}
		return null;
	}

	public enum INFOR_TYPE {
		ad,//广告
		information,//资讯
		comic,//漫画
		ads //官方图文
	}



}
