package com.elmevo.fskn.ui;

import com.elmevo.fskn.bean.BuyUserInfoBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 缓存转成对象集合
 */
public final class BuyUserInfoListType extends TypeToken<List<BuyUserInfoBean>> {

    
}
