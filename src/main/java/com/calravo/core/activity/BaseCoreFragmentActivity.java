package com.calravo.core.activity;

/**
 * @Description activity的基类
 */
public abstract class BaseCoreFragmentActivity extends BaseCoreActivity {

}
