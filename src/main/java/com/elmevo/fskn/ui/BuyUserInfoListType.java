package com.elmevo.fskn.ui;

import com.elmevo.fskn.bean.BuyUserInfoBean;

import java.util.List;

import t1.a_2;

/**
 * 缓存转成对象集合
 */
public final class BuyUserInfoListType extends a_2<List<BuyUserInfoBean>> {

    
}
