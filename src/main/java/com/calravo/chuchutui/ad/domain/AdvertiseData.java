/*
 * Holds the advertisement payload of a response: three lists of AdvertiseInfo entries and one
 * single entry. Each is exposed through a plain getter and setter with no copying or checks. Being
 * Serializable, it can travel inside an AdvertiseResponse. The first list is typed as ArrayList,
 * while the other two accept any List.
 */
package com.calravo.chuchutui.ad.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertiseData implements Serializable {

	/**
	 * Fixed version id, so serialized instances stay readable as long as the field layout matches.
	 */
	private static final long serialVersionUID = -5312665126256138691L;

	private ArrayList<AdvertiseInfo> animation_list;

	private List<AdvertiseInfo> animationTitleList;

	private List<AdvertiseInfo> hotAnimationList;
	
	private AdvertiseInfo baiduAnimation;

	public ArrayList<AdvertiseInfo> getAnimation_list() {
		return animation_list;
	}

	public void setAnimation_list(ArrayList<AdvertiseInfo> animation_list) {
		this.animation_list = animation_list;
	}

	public List<AdvertiseInfo> getAnimationTitleList() {
		return animationTitleList;
	}

	public void setAnimationTitleList(List<AdvertiseInfo> animationTitleList) {
		this.animationTitleList = animationTitleList;
	}

	public List<AdvertiseInfo> getHotAnimationList() {
		return hotAnimationList;
	}

	public void setHotAnimationList(List<AdvertiseInfo> hotAnimationList) {
		this.hotAnimationList = hotAnimationList;
	}
	
	public AdvertiseInfo getBaiduAnimation(){
		return baiduAnimation;
	}
	
	public void setBaiduAnimation(AdvertiseInfo baiduAnimation){
		this.baiduAnimation = baiduAnimation;
	}
}
